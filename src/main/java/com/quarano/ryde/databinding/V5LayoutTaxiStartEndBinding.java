/*
 * Binds R.layout.v5_layout_taxi_start_end, a LinearLayout root with seven required children: a
 * RepeatGrayCircleBackground, three ImageViews and three TextViews. Both inflate overloads funnel
 * into bind, which looks up each child by id in declaration order and returns a binding only when
 * every one is present. The first missing id stops the search and is reported in a
 * NullPointerException, so adding or renaming a view in the layout means changing the field, the
 * constructor and the lookup sequence here together.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.customui.RepeatGrayCircleBackground;

public final class V5LayoutTaxiStartEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RepeatGrayCircleBackground circles;

  @NonNull
  public final ImageView end;

  @NonNull
  public final ImageView imvLineAnim;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtEndLocation;

  @NonNull
  public final TextView txtStartLocation;

  /**
   * Private; instances come only from bind, after each view has been checked for null.
   */
  private V5LayoutTaxiStartEndBinding(@NonNull LinearLayout rootView,
      @NonNull RepeatGrayCircleBackground circles, @NonNull ImageView end,
      @NonNull ImageView imvLineAnim, @NonNull ImageView start, @NonNull TextView titleText,
      @NonNull TextView txtEndLocation, @NonNull TextView txtStartLocation) {
    this.rootView = rootView;
    this.circles = circles;
    this.end = end;
    this.imvLineAnim = imvLineAnim;
    this.start = start;
    this.titleText = titleText;
    this.txtEndLocation = txtEndLocation;
    this.txtStartLocation = txtStartLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutTaxiStartEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutTaxiStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields LayoutParams of the parent's type; the
    // explicit addView below then attaches it, and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.v5_layout_taxi_start_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutTaxiStartEndBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a failed lookup control leaves this block with id still holding that view's id; a full
    // set of matches returns from inside it.
    missingId: {
      id = R.id.circles;
      RepeatGrayCircleBackground circles = ViewBindings.findChildViewById(rootView, id);
      if (circles == null) {
        break missingId;
      }

      id = R.id.end;
      ImageView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.imv_line_anim;
      ImageView imvLineAnim = ViewBindings.findChildViewById(rootView, id);
      if (imvLineAnim == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // This id is spelled R.id.titleText in camel case, unlike the other ids here, so the layout
      // must use that exact spelling.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_end_location;
      TextView txtEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtEndLocation == null) {
        break missingId;
      }

      id = R.id.txt_start_location;
      TextView txtStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtStartLocation == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new V5LayoutTaxiStartEndBinding((LinearLayout) rootView, circles, end, imvLineAnim,
          start, titleText, txtEndLocation, txtStartLocation);
    }
    // getResourceName converts the numeric id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
