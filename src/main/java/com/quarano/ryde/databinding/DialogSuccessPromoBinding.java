/*
 * Binds dialog_success_promo, whose FrameLayout root holds a Lottie animation, an OK button, a
 * card, a close icon, a progress bar and two text views. inflate builds the tree and passes its
 * root to bind, which looks up all seven children by id in field order and only then calls the
 * private constructor, so a returned binding never holds a null field. Callers reach the root
 * through getRoot and the children through the public final fields.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarano.ryde.R;

public final class DialogSuccessPromoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CardView cvSuccessParticipate;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ProgressBar progressBarCriteria;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  private DialogSuccessPromoBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnOk,
      @NonNull CardView cvSuccessParticipate, @NonNull ImageView imvClose,
      @NonNull ProgressBar progressBarCriteria, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnOk = btnOk;
    this.cvSuccessParticipate = cvSuccessParticipate;
    this.imvClose = imvClose;
    this.progressBarCriteria = progressBarCriteria;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the new root rather than parent, while the view still gets
    // layout params from parent when one is given; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_success_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessPromoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching; on the first null the break skips to the throw,
    // so if btn_ok is absent, animationView is found, btn_ok fails, and the message names btn_ok
    // rather than any later view.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cv_success_participate;
      CardView cvSuccessParticipate = ViewBindings.findChildViewById(rootView, id);
      if (cvSuccessParticipate == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.progress_bar_criteria;
      ProgressBar progressBarCriteria = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCriteria == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout's root element
      // to be a FrameLayout, or a ClassCastException is thrown.
      return new DialogSuccessPromoBinding((FrameLayout) rootView, animationView, btnOk,
          cvSuccessParticipate, imvClose, progressBarCriteria, tvProgress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
