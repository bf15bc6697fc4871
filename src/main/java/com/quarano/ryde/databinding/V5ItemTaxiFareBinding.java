/*
 * Binds a fare row made of a title text view and a value text view between top and bottom divider
 * views, all under a LinearLayout root. inflate builds the layout and hands it to bind, which
 * looks up the four children in a fixed order. It returns a holder with final fields, or throws
 * naming the first child it could not find.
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

public final class V5ItemTaxiFareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The dividers are typed as plain View, so callers can use only general View operations on them.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private V5ItemTaxiFareBinding(@NonNull LinearLayout rootView, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemTaxiFareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemTaxiFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the fare row's own root, not the parent; the row is added to
    // the parent below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.v5_item_taxi_fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemTaxiFareBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it on the missing one: if both dividers
    // exist but title does not, the exception names title, and value is never searched.
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new V5ItemTaxiFareBinding((LinearLayout) rootView, dividerBottom, dividerTop, title,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
