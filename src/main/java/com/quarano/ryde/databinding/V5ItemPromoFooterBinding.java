/*
 * Maps the v5_item_promo_footer layout to a LinearLayout root, a Button and a TextView. inflate
 * creates the tree and passes it to bind, which resolves both children by id and constructs the
 * binding, or throws naming the first child it could not find.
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

import com.quarano.ryde.R;

public final class V5ItemPromoFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBookNow;

  @NonNull
  public final TextView tvUpdatedAt;

  private V5ItemPromoFooterBinding(@NonNull LinearLayout rootView, @NonNull Button btnBookNow,
      @NonNull TextView tvUpdatedAt) {
    this.rootView = rootView;
    this.btnBookNow = btnBookNow;
    this.tvUpdatedAt = tvUpdatedAt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemPromoFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemPromoFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout parameters at this point. Attaching is a separate addView
    // step that requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_item_promo_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemPromoFooterBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
    missingId: {
      // btn_book_now is looked up first, so if both children are absent the exception names it
      // rather than tv_updated_at.
      id = R.id.btn_book_now;
      Button btnBookNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBookNow == null) {
        break missingId;
      }

      id = R.id.tv_updated_at;
      TextView tvUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedAt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even though
      // both children were found.
      return new V5ItemPromoFooterBinding((LinearLayout) rootView, btnBookNow, tvUpdatedAt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
