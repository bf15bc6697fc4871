/*
 * Exposes layout_home_cashback, a LinearLayout root with a container and two text views, through
 * final typed fields. Both inflate overloads inflate the layout resource and pass the root to
 * bind. bind checks the three children in order and builds the holder only when all are present,
 * so no field is ever null. A missing child stops the lookups and raises NullPointerException
 * naming its ID.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutHomeCashbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyCashbackContainer;

  @NonNull
  public final TextView tvTitleCashback;

  @NonNull
  public final TextView tvViewPromotion;

  private LayoutHomeCashbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyCashbackContainer, @NonNull TextView tvTitleCashback,
      @NonNull TextView tvViewPromotion) {
    this.rootView = rootView;
    this.lyCashbackContainer = lyCashbackContainer;
    this.tvTitleCashback = tvTitleCashback;
    this.tvViewPromotion = tvViewPromotion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCashbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached from any parent; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCashbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; when attachToParent is true, addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_home_cashback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCashbackBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Checked first, so a layout missing both the container and tv_view_promotion reports
      // ly_cashback_container.
      LinearLayout lyCashbackContainer = ViewBindings.findChildViewById(rootView, R.id.ly_cashback_container);
      if (lyCashbackContainer == null) {
        id = R.id.ly_cashback_container;
        break missingId;
      }

      TextView tvTitleCashback = ViewBindings.findChildViewById(rootView, R.id.tv_title_cashback);
      if (tvTitleCashback == null) {
        id = R.id.tv_title_cashback;
        break missingId;
      }

      // The last of three checks; getting past it means every child field has a value.
      TextView tvViewPromotion = ViewBindings.findChildViewById(rootView, R.id.tv_view_promotion);
      if (tvViewPromotion == null) {
        id = R.id.tv_view_promotion;
        break missingId;
      }

      // The root is cast to LinearLayout, and a different root class throws ClassCastException
      // here.
      return new LayoutHomeCashbackBinding((LinearLayout) rootView, lyCashbackContainer,
          tvTitleCashback, tvViewPromotion);
    }
    // Builds the message from the resource name of the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
