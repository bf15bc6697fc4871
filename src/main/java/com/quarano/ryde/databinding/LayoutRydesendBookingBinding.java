/*
 * Binds the layout_rydesend_booking view tree to a LinearLayout root and fourteen public
 * references: a Button, four ImageViews, three LinearLayouts, a RecyclerView, a TextView, an
 * EditText and three plain views. Both inflate overloads produce the tree and pass it to bind.
 * bind resolves ids one by one and throws on the first missing child. One of the LinearLayout
 * fields is the root itself, so that field and getRoot return the same object.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutRydesendBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearStart;

  @NonNull
  public final ImageView imvStart;

  @NonNull
  public final ImageView imvStop1;

  @NonNull
  public final ImageView imvStop2;

  @NonNull
  public final ImageView imvStop3;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns it from the root instead of
   * from a child lookup.
   */
  @NonNull
  public final LinearLayout lyBookingDelivery;

  @NonNull
  public final LinearLayout lyDeliveryTime;

  @NonNull
  public final LinearLayout lyStart;

  @NonNull
  public final RecyclerView rvStops;

  @NonNull
  public final TextView tvAddstopDisabled;

  /**
   * Declared as EditText, so the view with id tv_start in the layout must be an EditText or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final EditText tvStart;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private LayoutRydesendBookingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearStart, @NonNull ImageView imvStart, @NonNull ImageView imvStop1,
      @NonNull ImageView imvStop2, @NonNull ImageView imvStop3,
      @NonNull LinearLayout lyBookingDelivery, @NonNull LinearLayout lyDeliveryTime,
      @NonNull LinearLayout lyStart, @NonNull RecyclerView rvStops,
      @NonNull TextView tvAddstopDisabled, @NonNull EditText tvStart, @NonNull View viewLine,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnClearStart = btnClearStart;
    this.imvStart = imvStart;
    this.imvStop1 = imvStop1;
    this.imvStop2 = imvStop2;
    this.imvStop3 = imvStop3;
    this.lyBookingDelivery = lyBookingDelivery;
    this.lyDeliveryTime = lyDeliveryTime;
    this.lyStart = lyStart;
    this.rvStops = rvStops;
    this.tvAddstopDisabled = tvAddstopDisabled;
    this.tvStart = tvStart;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRydesendBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and its XML
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRydesendBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done separately below, so
    // the binding is always built on the inflated root.
    View root = inflater.inflate(R.layout.layout_rydesend_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRydesendBookingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_clear_start;
      // The cast to Button happens at this assignment through the generic return. A view of
      // another type with this id throws ClassCastException.
      Button btnClearStart = ViewBindings.findChildViewById(rootView, id);
      if (btnClearStart == null) {
        break missingId;
      }

      id = R.id.imv_start;
      ImageView imvStart = ViewBindings.findChildViewById(rootView, id);
      if (imvStart == null) {
        break missingId;
      }

      id = R.id.imv_stop_1;
      ImageView imvStop1 = ViewBindings.findChildViewById(rootView, id);
      if (imvStop1 == null) {
        break missingId;
      }

      id = R.id.imv_stop_2;
      ImageView imvStop2 = ViewBindings.findChildViewById(rootView, id);
      if (imvStop2 == null) {
        break missingId;
      }

      id = R.id.imv_stop_3;
      ImageView imvStop3 = ViewBindings.findChildViewById(rootView, id);
      if (imvStop3 == null) {
        break missingId;
      }

      // findChildViewById skips the view it is given, so the root's own id could never be found
      // that way. The root is therefore taken directly and needs no null check.
      LinearLayout lyBookingDelivery = (LinearLayout) rootView;

      id = R.id.ly_delivery_time;
      LinearLayout lyDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (lyDeliveryTime == null) {
        break missingId;
      }

      id = R.id.ly_start;
      LinearLayout lyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyStart == null) {
        break missingId;
      }

      id = R.id.rv_stops;
      RecyclerView rvStops = ViewBindings.findChildViewById(rootView, id);
      if (rvStops == null) {
        break missingId;
      }

      id = R.id.tv_addstop_disabled;
      TextView tvAddstopDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvAddstopDisabled == null) {
        break missingId;
      }

      id = R.id.tv_start;
      EditText tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // rootView is passed twice here, once as the root and once as lyBookingDelivery, after the
      // same unchecked cast to LinearLayout.
      return new LayoutRydesendBookingBinding((LinearLayout) rootView, btnClearStart, imvStart,
          imvStop1, imvStop2, imvStop3, lyBookingDelivery, lyDeliveryTime, lyStart, rvStops,
          tvAddstopDisabled, tvStart, viewLine, viewLine1, viewLine2);
    }
    // id holds whichever lookup failed. With imv_stop_1 and imv_stop_2 present but imv_stop_3
    // absent, the exception names imv_stop_3, and ly_delivery_time onward is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
