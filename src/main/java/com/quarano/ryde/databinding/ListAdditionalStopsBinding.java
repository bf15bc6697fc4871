/*
 * Binds the views of one additional-stops row, two buttons, an inner layout and a text view, to
 * typed final fields. inflate builds the tree from the list_additional_stops layout and delegates
 * to bind, which resolves each child by id and throws naming the first one missing.
 * lyAdditionalStops is not looked up but is the root view itself, so it and getRoot refer to the
 * same object.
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

public final class ListAdditionalStopsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnDrag;

  @NonNull
  public final LinearLayout lyAdditionalStops;

  @NonNull
  public final LinearLayout lyStop;

  @NonNull
  public final TextView tvStop;

  private ListAdditionalStopsBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnDrag, @NonNull LinearLayout lyAdditionalStops,
      @NonNull LinearLayout lyStop, @NonNull TextView tvStop) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDrag = btnDrag;
    this.lyAdditionalStops = lyAdditionalStops;
    this.lyStop = lyStop;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAdditionalStopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAdditionalStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent for layout params only; the explicit
    // addView then attaches the row, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.list_additional_stops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAdditionalStopsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_drag;
      Button btnDrag = ViewBindings.findChildViewById(rootView, id);
      if (btnDrag == null) {
        break missingId;
      }

      // findChildViewById searches below the root, not the root itself, so the root's own view is
      // taken by casting; this cast runs before ly_stop and tv_stop are checked, so a root that is
      // not a LinearLayout throws ClassCastException even if those views are also missing.
      LinearLayout lyAdditionalStops = (LinearLayout) rootView;

      id = R.id.ly_stop;
      LinearLayout lyStop = ViewBindings.findChildViewById(rootView, id);
      if (lyStop == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as lyAdditionalStops, so both fields point to
      // the same LinearLayout.
      return new ListAdditionalStopsBinding((LinearLayout) rootView, btnClose, btnDrag,
          lyAdditionalStops, lyStop, tvStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
