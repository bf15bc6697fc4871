/*
 * Binds the pickup and drop-off layout to typed fields, giving callers direct handles to its
 * twenty-two child views plus the root LinearLayout. Callers either inflate the layout through one
 * of the two inflate overloads, both of which end in bind, or call bind on a view tree they
 * already hold. bind looks up every required id in a fixed order. It either builds the instance
 * with all views found or throws, naming the first id it could not find. All fields are final and
 * set once in the private constructor, so a binding keeps referring to the same views for its
 * whole lifetime.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarano.ryde.R;

public final class LayoutPickupDropoffBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot, so the ViewBinding contract
   * hands it back typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animDropoff1;

  @NonNull
  public final LottieAnimationView animDropoff2;

  @NonNull
  public final LottieAnimationView animDropoff3;

  @NonNull
  public final LottieAnimationView animPickup;

  @NonNull
  public final Button btnClearStart;

  /**
   * Typed as TextView, unlike imvEnd2, imvEnd3 and imvStart, which are ImageViews. The view
   * carrying imv_end must therefore be a TextView or a subclass, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final TextView imvEnd;

  @NonNull
  public final ImageView imvEnd2;

  @NonNull
  public final ImageView imvEnd3;

  @NonNull
  public final ImageView imvStart;

  @NonNull
  public final LinearLayout lyEnd;

  @NonNull
  public final RelativeLayout lyImvEnd;

  @NonNull
  public final RelativeLayout lyImvStart;

  @NonNull
  public final LinearLayout lyStart;

  @NonNull
  public final LinearLayout lyStop1Indicator;

  @NonNull
  public final LinearLayout lyStop2Indicator;

  @NonNull
  public final LinearLayout lyStop3Indicator;

  @NonNull
  public final LinearLayout lySwapLocation;

  @NonNull
  public final RecyclerView rvStops;

  @NonNull
  public final EditText tvStart;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Private so that instances come only from bind, which has already found every argument before
   * calling it. It only stores references and performs no checks of its own.
   */
  private LayoutPickupDropoffBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animDropoff1, @NonNull LottieAnimationView animDropoff2,
      @NonNull LottieAnimationView animDropoff3, @NonNull LottieAnimationView animPickup,
      @NonNull Button btnClearStart, @NonNull TextView imvEnd, @NonNull ImageView imvEnd2,
      @NonNull ImageView imvEnd3, @NonNull ImageView imvStart, @NonNull LinearLayout lyEnd,
      @NonNull RelativeLayout lyImvEnd, @NonNull RelativeLayout lyImvStart,
      @NonNull LinearLayout lyStart, @NonNull LinearLayout lyStop1Indicator,
      @NonNull LinearLayout lyStop2Indicator, @NonNull LinearLayout lyStop3Indicator,
      @NonNull LinearLayout lySwapLocation, @NonNull RecyclerView rvStops,
      @NonNull EditText tvStart, @NonNull View viewLine, @NonNull View viewLine2,
      @NonNull View viewLine3) {
    this.rootView = rootView;
    this.animDropoff1 = animDropoff1;
    this.animDropoff2 = animDropoff2;
    this.animDropoff3 = animDropoff3;
    this.animPickup = animPickup;
    this.btnClearStart = btnClearStart;
    this.imvEnd = imvEnd;
    this.imvEnd2 = imvEnd2;
    this.imvEnd3 = imvEnd3;
    this.imvStart = imvStart;
    this.lyEnd = lyEnd;
    this.lyImvEnd = lyImvEnd;
    this.lyImvStart = lyImvStart;
    this.lyStart = lyStart;
    this.lyStop1Indicator = lyStop1Indicator;
    this.lyStop2Indicator = lyStop2Indicator;
    this.lyStop3Indicator = lyStop3Indicator;
    this.lySwapLocation = lySwapLocation;
    this.rvStops = rvStops;
    this.tvStart = tvStart;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickupDropoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickupDropoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than the
    // parent, and bind then receives the root it expects. The parent, when given, only supplies
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_pickup_dropoff, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickupDropoffBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching and breaks out of this labeled block on the first null,
    // which skips the constructor call and falls through to the throw. The order therefore decides
    // which id is reported: if both anim_dropoff2 and rv_stops are absent, only anim_dropoff2 is
    // named.
    missingId: {
      id = R.id.anim_dropoff1;
      // findChildViewById returns null when no view under rootView carries the id. Its result is
      // cast to the declared local type, so a view of the wrong class fails here with
      // ClassCastException instead of breaking to the throw.
      LottieAnimationView animDropoff1 = ViewBindings.findChildViewById(rootView, id);
      if (animDropoff1 == null) {
        break missingId;
      }

      id = R.id.anim_dropoff2;
      LottieAnimationView animDropoff2 = ViewBindings.findChildViewById(rootView, id);
      if (animDropoff2 == null) {
        break missingId;
      }

      id = R.id.anim_dropoff3;
      LottieAnimationView animDropoff3 = ViewBindings.findChildViewById(rootView, id);
      if (animDropoff3 == null) {
        break missingId;
      }

      id = R.id.anim_pickup;
      LottieAnimationView animPickup = ViewBindings.findChildViewById(rootView, id);
      if (animPickup == null) {
        break missingId;
      }

      id = R.id.btn_clear_start;
      Button btnClearStart = ViewBindings.findChildViewById(rootView, id);
      if (btnClearStart == null) {
        break missingId;
      }

      id = R.id.imv_end;
      TextView imvEnd = ViewBindings.findChildViewById(rootView, id);
      if (imvEnd == null) {
        break missingId;
      }

      id = R.id.imv_end_2;
      ImageView imvEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (imvEnd2 == null) {
        break missingId;
      }

      id = R.id.imv_end_3;
      ImageView imvEnd3 = ViewBindings.findChildViewById(rootView, id);
      if (imvEnd3 == null) {
        break missingId;
      }

      id = R.id.imv_start;
      ImageView imvStart = ViewBindings.findChildViewById(rootView, id);
      if (imvStart == null) {
        break missingId;
      }

      id = R.id.ly_end;
      LinearLayout lyEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd == null) {
        break missingId;
      }

      id = R.id.ly_imv_end;
      RelativeLayout lyImvEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyImvEnd == null) {
        break missingId;
      }

      id = R.id.ly_imv_start;
      RelativeLayout lyImvStart = ViewBindings.findChildViewById(rootView, id);
      if (lyImvStart == null) {
        break missingId;
      }

      id = R.id.ly_start;
      LinearLayout lyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyStart == null) {
        break missingId;
      }

      id = R.id.ly_stop_1_indicator;
      LinearLayout lyStop1Indicator = ViewBindings.findChildViewById(rootView, id);
      if (lyStop1Indicator == null) {
        break missingId;
      }

      id = R.id.ly_stop_2_indicator;
      LinearLayout lyStop2Indicator = ViewBindings.findChildViewById(rootView, id);
      if (lyStop2Indicator == null) {
        break missingId;
      }

      id = R.id.ly_stop_3_indicator;
      LinearLayout lyStop3Indicator = ViewBindings.findChildViewById(rootView, id);
      if (lyStop3Indicator == null) {
        break missingId;
      }

      id = R.id.ly_swap_location;
      LinearLayout lySwapLocation = ViewBindings.findChildViewById(rootView, id);
      if (lySwapLocation == null) {
        break missingId;
      }

      id = R.id.rv_stops;
      RecyclerView rvStops = ViewBindings.findChildViewById(rootView, id);
      if (rvStops == null) {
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

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast requires the root itself to
      // be a LinearLayout, so any other root type throws ClassCastException even though every
      // child was found.
      return new LayoutPickupDropoffBinding((LinearLayout) rootView, animDropoff1, animDropoff2,
          animDropoff3, animPickup, btnClearStart, imvEnd, imvEnd2, imvEnd3, imvStart, lyEnd,
          lyImvEnd, lyImvStart, lyStart, lyStop1Indicator, lyStop2Indicator, lyStop3Indicator,
          lySwapLocation, rvStops, tvStart, viewLine, viewLine2, viewLine3);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, so the
    // message names the missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Raising the failure here makes a missing view surface at bind time, instead of leaving a
    // null in a field declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
