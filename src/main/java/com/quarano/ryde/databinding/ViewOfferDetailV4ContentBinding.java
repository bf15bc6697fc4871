/*
 * Binds the view_offer_detail_v4_content layout to typed fields: a LinearLayout root with a
 * distance TextView, a map overlay ImageView and a LinearLayout map container. Both inflate paths
 * create the tree and hand it to bind. bind looks up the three children and builds the binding
 * only if all of them are found.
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

public final class ViewOfferDetailV4ContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final ImageView imgMapOverlay;

  @NonNull
  public final LinearLayout mapContainer;

  private ViewOfferDetailV4ContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distanceTv, @NonNull ImageView imgMapOverlay,
      @NonNull LinearLayout mapContainer) {
    this.rootView = rootView;
    this.distanceTv = distanceTv;
    this.imgMapOverlay = imgMapOverlay;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfferDetailV4ContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent the root gets no parent layout params, and the caller must
    // add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfferDetailV4ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_offer_detail_v4_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfferDetailV4ContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookup order decides what gets reported. If both img_map_overlay and mapContainer are
      // absent, only img_map_overlay is named.
      id = R.id.distanceTv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.img_map_overlay;
      ImageView imgMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgMapOverlay == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      LinearLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // LinearLayout but has all the children throws ClassCastException here.
      return new ViewOfferDetailV4ContentBinding((LinearLayout) rootView, distanceTv,
          imgMapOverlay, mapContainer);
    }
    // getResourceName turns the numeric ID left in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
