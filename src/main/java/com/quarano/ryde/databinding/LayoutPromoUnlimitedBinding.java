/*
 * Inflates or binds the unlimited promo layout and holds its Lottie animation view, booking
 * button, booking container and three text views in final fields. inflate passes the new root to
 * bind. bind checks the six required children in a fixed order and throws a NullPointerException
 * naming the first one that is absent, so every field of a built instance is non-null.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarano.ryde.R;

public final class LayoutPromoUnlimitedBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the same view passed to bind, so getRoot gives back the
   * inflated layout, never the parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animUnlimited;

  @NonNull
  public final Button btnBook;

  @NonNull
  public final LinearLayout lyBook;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvPromoDesc;

  @NonNull
  public final TextView tvPromoTitle;

  private LayoutPromoUnlimitedBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animUnlimited, @NonNull Button btnBook,
      @NonNull LinearLayout lyBook, @NonNull TextView tvClaim, @NonNull TextView tvPromoDesc,
      @NonNull TextView tvPromoTitle) {
    this.rootView = rootView;
    this.animUnlimited = animUnlimited;
    this.btnBook = btnBook;
    this.lyBook = lyBook;
    this.tvClaim = tvClaim;
    this.tvPromoDesc = tvPromoDesc;
    this.tvPromoTitle = tvPromoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromoUnlimitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and then added with addView, so the binding's root is the
   * inflated layout even when it is attached. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutPromoUnlimitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_promo_unlimited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromoUnlimitedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The animation view is looked up first, so if it and later views are all missing, the
      // message names anim_unlimited.
      id = R.id.anim_unlimited;
      LottieAnimationView animUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (animUnlimited == null) {
        break missingId;
      }

      id = R.id.btn_book;
      Button btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.ly_book;
      LinearLayout lyBook = ViewBindings.findChildViewById(rootView, id);
      if (lyBook == null) {
        break missingId;
      }

      id = R.id.tv_claim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tv_promo_desc;
      TextView tvPromoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDesc == null) {
        break missingId;
      }

      id = R.id.tv_promo_title;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new LayoutPromoUnlimitedBinding((LinearLayout) rootView, animUnlimited, btnBook,
          lyBook, tvClaim, tvPromoDesc, tvPromoTitle);
    }
    // The id left by the last attempted lookup becomes its full resource name in the message. For
    // example, a missing tv_promo_desc gives a message ending in its package:id/tv_promo_desc
    // name, and tv_promo_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
