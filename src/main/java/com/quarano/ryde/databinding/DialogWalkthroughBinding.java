/*
 * Wraps the dialog_walkthrough layout, whose root is a FrameLayout, and exposes an OK button, a
 * card, a close image and a skip text view as typed fields. inflate builds the tree and bind looks
 * up the four children in order, constructing the binding only when every one is present and
 * otherwise throwing with the first missing id's resource name.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class DialogWalkthroughBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CardView cvSuccessParticipate;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final TextView tvSkip;

  private DialogWalkthroughBinding(@NonNull FrameLayout rootView, @NonNull Button btnOk,
      @NonNull CardView cvSuccessParticipate, @NonNull ImageView imvClose,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cvSuccessParticipate = cvSuccessParticipate;
    this.imvClose = imvClose;
    this.tvSkip = tvSkip;
  }

  /**
   * The return type is narrowed to FrameLayout, so callers can use frame-specific methods without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach off the inflater returns the root view itself; a supplied parent is used only
    // for the root's layout params until addView runs.
    View root = inflater.inflate(R.layout.dialog_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalkthroughBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if cv_success_participate is missing, btn_ok is found first, then id becomes
    // R.id.cv_success_participate and the block is left, so imv_close and tv_skip are never looked
    // up.
    missingId: {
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

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new DialogWalkthroughBinding((FrameLayout) rootView, btnOk, cvSuccessParticipate,
          imvClose, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
