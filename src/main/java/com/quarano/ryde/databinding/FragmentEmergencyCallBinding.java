/*
 * Binds the fragment_emergency_call layout, exposing its LinearLayout root and the SlideToActView
 * with id btnCall. bind looks that view up among the root's descendants and throws a
 * NullPointerException naming the id when it is missing, so btnCall is never null once a holder
 * exists.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.helper.slider.SlideToActView;

public final class FragmentEmergencyCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlideToActView btnCall;

  private FragmentEmergencyCallBinding(@NonNull LinearLayout rootView,
      @NonNull SlideToActView btnCall) {
    this.rootView = rootView;
    this.btnCall = btnCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmergencyCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmergencyCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends its layout parameters here. Attaching happens below, so the
    // returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_emergency_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmergencyCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCall;
      SlideToActView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new FragmentEmergencyCallBinding((LinearLayout) rootView, btnCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
