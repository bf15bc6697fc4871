/*
 * Inflates or binds the promo progress layout and exposes its booking button, car image, two inner
 * containers and four text views as final fields, so callers do not need repeated findViewById
 * calls. Both inflate overloads end in bind. bind looks up each required child by id and builds
 * the instance only when all eight are present. A missing child stops binding with a
 * NullPointerException that names its id, so a built binding never holds a null view.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutPromoProgressiveBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails with ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBook;

  @NonNull
  public final ImageView imvCar;

  @NonNull
  public final LinearLayout lyBook;

  @NonNull
  public final LinearLayout lyProgress;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvPromoDesc;

  @NonNull
  public final TextView tvPromoTitle;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private LayoutPromoProgressiveBinding(@NonNull LinearLayout rootView, @NonNull Button btnBook,
      @NonNull ImageView imvCar, @NonNull LinearLayout lyBook, @NonNull LinearLayout lyProgress,
      @NonNull TextView tvAmount, @NonNull TextView tvClaim, @NonNull TextView tvPromoDesc,
      @NonNull TextView tvPromoTitle) {
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.imvCar = imvCar;
    this.lyBook = lyBook;
    this.lyProgress = lyProgress;
    this.tvAmount = tvAmount;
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
  public static LayoutPromoProgressiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromoProgressiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params. It also
    // keeps the return value as the layout's own root rather than the parent, which is the view
    // bind must search.
    View root = inflater.inflate(R.layout.layout_promo_progressive, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromoProgressiveBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the first missing view in
    // lookup order.
    int id;
    // Each failed lookup breaks out of this block to the shared error path below instead of
    // repeating the throw eight times.
    missingId: {
      id = R.id.btn_book;
      Button btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.imv_car;
      ImageView imvCar = ViewBindings.findChildViewById(rootView, id);
      if (imvCar == null) {
        break missingId;
      }

      id = R.id.ly_book;
      LinearLayout lyBook = ViewBindings.findChildViewById(rootView, id);
      if (lyBook == null) {
        break missingId;
      }

      id = R.id.ly_progress;
      LinearLayout lyProgress = ViewBindings.findChildViewById(rootView, id);
      if (lyProgress == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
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

      return new LayoutPromoProgressiveBinding((LinearLayout) rootView, btnBook, imvCar, lyBook,
          lyProgress, tvAmount, tvClaim, tvPromoDesc, tvPromoTitle);
    }
    // For example, if only tv_claim is absent, the five lookups before it succeed and id is left
    // at R.id.tv_claim. The message then ends with its full resource name, in package:id/tv_claim
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
