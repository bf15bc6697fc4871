/*
 * Binds the layout_drop_off_search layout under a RelativeLayout root, exposing three buttons, two
 * LinearLayouts, a nested RelativeLayout and an EditText. inflate builds the tree, optionally
 * appends it to a parent, and hands it to bind. bind resolves seven IDs one after another and
 * constructs the binding only once all are found. A missing view instead ends in a
 * NullPointerException naming the first absent ID, so no public field of an instance is null.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutDropOffSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnDrag;

  @NonNull
  public final LinearLayout lyHolder;

  /**
   * A descendant RelativeLayout found by ID, separate from the RelativeLayout root returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout lyStop;

  @NonNull
  public final LinearLayout lyStopDetail;

  /**
   * Declared as an EditText, so the view with ID tv_stop in this layout must be an EditText or a
   * subclass of it.
   */
  @NonNull
  public final EditText tvStop;

  private LayoutDropOffSearchBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnClose, @NonNull Button btnDrag, @NonNull LinearLayout lyHolder,
      @NonNull RelativeLayout lyStop, @NonNull LinearLayout lyStopDetail,
      @NonNull EditText tvStop) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnDrag = btnDrag;
    this.lyHolder = lyHolder;
    this.lyStop = lyStop;
    this.lyStopDetail = lyStopDetail;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDropOffSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, and getRoot() has to be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDropOffSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. When attachToParent is true, root is added as the
    // parent's last child before binding, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_drop_off_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDropOffSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    // Seven lookups run in a fixed order, and a failure at any of them skips the rest.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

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

      id = R.id.ly_holder;
      LinearLayout lyHolder = ViewBindings.findChildViewById(rootView, id);
      if (lyHolder == null) {
        break missingId;
      }

      id = R.id.ly_stop;
      RelativeLayout lyStop = ViewBindings.findChildViewById(rootView, id);
      if (lyStop == null) {
        break missingId;
      }

      id = R.id.ly_stop_detail;
      LinearLayout lyStopDetail = ViewBindings.findChildViewById(rootView, id);
      if (lyStopDetail == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      EditText tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      return new LayoutDropOffSearchBinding((RelativeLayout) rootView, btnClear, btnClose, btnDrag,
          lyHolder, lyStop, lyStopDetail, tvStop);
    }
    // Example: if btn_clear, btn_close and btn_drag resolve but ly_holder does not, id holds
    // R.id.ly_holder and its package:type/entry name completes the message. ly_stop,
    // ly_stop_detail and tv_stop are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
