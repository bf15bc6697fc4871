/*
 * Binds the pickup pulse layout, whose RelativeLayout root holds one animation view found by id.
 * Both inflate overloads end in bind, which either returns the binding or throws, naming the
 * missing id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarano.ryde.R;

public final class LayoutPickupPulseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animLookingForDriver;

  /**
   * Refers to the same object as the root. bind assigns it by casting rootView rather than by
   * looking up an id.
   */
  @NonNull
  public final RelativeLayout lyPickupPulse;

  private LayoutPickupPulseBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animLookingForDriver, @NonNull RelativeLayout lyPickupPulse) {
    this.rootView = rootView;
    this.animLookingForDriver = animLookingForDriver;
    this.lyPickupPulse = lyPickupPulse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickupPulseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickupPulseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. Attaching
    // happens below only when attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pickup_pulse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickupPulseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.anim_looking_for_driver;
      LottieAnimationView animLookingForDriver = ViewBindings.findChildViewById(rootView, id);
      if (animLookingForDriver == null) {
        break missingId;
      }

      // There is no lookup and no null check here, because this field is the root itself. The only
      // view bind can report missing is anim_looking_for_driver, and a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout lyPickupPulse = (RelativeLayout) rootView;

      return new LayoutPickupPulseBinding((RelativeLayout) rootView, animLookingForDriver,
          lyPickupPulse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
