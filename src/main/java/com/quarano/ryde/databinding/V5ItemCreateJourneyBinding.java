/*
 * Binds the v5_item_create_journey layout to a holder with a LinearLayout root, a nested
 * LinearLayout (iconWrapper) and a RoundedImageView (imvSavedJourney). inflate builds the tree,
 * attaches it only on request and passes it to bind. bind resolves the two children by ID and
 * constructs the holder only if both exist, otherwise it throws with the missing view's name.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class V5ItemCreateJourneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field gives callers the container itself; no views inside it are held by this binding.
   */
  @NonNull
  public final LinearLayout iconWrapper;

  @NonNull
  public final RoundedImageView imvSavedJourney;

  private V5ItemCreateJourneyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout iconWrapper, @NonNull RoundedImageView imvSavedJourney) {
    this.rootView = rootView;
    this.iconWrapper = iconWrapper;
    this.imvSavedJourney = imvSavedJourney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemCreateJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemCreateJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, so the returned view is the layout's root and
    // not the parent.
    View root = inflater.inflate(R.layout.v5_item_create_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemCreateJourneyBinding bind(@NonNull View rootView) {
    // The ID of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      // iconWrapper is searched first, so if both views are missing, the exception names
      // icon_wrapper rather than imv_saved_journey.
      id = R.id.icon_wrapper;
      LinearLayout iconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (iconWrapper == null) {
        break missingId;
      }

      id = R.id.imv_saved_journey;
      RoundedImageView imvSavedJourney = ViewBindings.findChildViewById(rootView, id);
      if (imvSavedJourney == null) {
        break missingId;
      }

      // The LinearLayout cast expects the layout's root to have that type, otherwise it throws
      // ClassCastException.
      return new V5ItemCreateJourneyBinding((LinearLayout) rootView, iconWrapper, imvSavedJourney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
