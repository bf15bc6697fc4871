/*
 * Binds the fragment_trip_details_driver_private_request layout, exposing accept and decline
 * buttons and a ScrollView under a LinearLayout root. Inflating creates the tree and passes it to
 * bind, which resolves btnAccept, btnDecline and scroll_view in that order. It throws at the first
 * absent view, naming it by resource name. The fields are final and set once in the private
 * constructor, so an instance can only be obtained through inflate or bind.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentTripDetailsDriverPrivateRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnDecline;

  @NonNull
  public final ScrollView scrollView;

  private FragmentTripDetailsDriverPrivateRequestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnDecline, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripDetailsDriverPrivateRequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripDetailsDriverPrivateRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters from parent, while
    // the inflater still returns the root rather than parent. The addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trip_details_driver_private_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripDetailsDriverPrivateRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If btnAccept exists but btnDecline does not, the block exits with id set to R.id.btnDecline,
    // and the thrown message names it.
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      Button btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentTripDetailsDriverPrivateRequestBinding((LinearLayout) rootView, btnAccept,
          btnDecline, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
