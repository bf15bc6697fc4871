/*
 * Binds a saved journey item whose LinearLayout root contains a wrapper LinearLayout and a
 * RoundedImageView. bind finds the wrapper first and the image second. It either returns both or
 * throws naming the first missing ID.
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

public final class V5ItemHomeSavedJourneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout iconWrapper;

  /**
   * Typed as RoundedImageView, so the view with this ID must be that class or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final RoundedImageView imvSavedJourney;

  private V5ItemHomeSavedJourneyBinding(@NonNull LinearLayout rootView,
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
  public static V5ItemHomeSavedJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemHomeSavedJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_home_saved_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemHomeSavedJourneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches the subtrees of rootView's children, so the wrapper and the image are
      // each found wherever they sit below the root, independently of each other.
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

      return new V5ItemHomeSavedJourneyBinding((LinearLayout) rootView, iconWrapper,
          imvSavedJourney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
