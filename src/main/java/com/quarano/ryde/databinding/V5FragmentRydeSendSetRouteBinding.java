/*
 * Binds a layout with a ScrollView root and three required descendant views: a Button, an
 * ImageView and a LinearLayout. inflate creates the tree and attaches it only if asked, then calls
 * bind. bind returns an instance only if every id is found; otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentRydeSendSetRouteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView btnTrack;

  @NonNull
  public final LinearLayout lyDescription;

  private V5FragmentRydeSendSetRouteBinding(@NonNull ScrollView rootView,
      @NonNull Button btnConfirm, @NonNull ImageView btnTrack,
      @NonNull LinearLayout lyDescription) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnTrack = btnTrack;
    this.lyDescription = lyDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentRydeSendSetRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentRydeSendSetRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; the view is added to it separately below, and
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v5_fragment_ryde_send_set_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentRydeSendSetRouteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Checked in the order btn_confirm, btn_track, ly_description; if btn_track is missing, the
    // block breaks there and ly_description is never looked up.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_track;
      ImageView btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      id = R.id.ly_description;
      LinearLayout lyDescription = ViewBindings.findChildViewById(rootView, id);
      if (lyDescription == null) {
        break missingId;
      }

      // The ScrollView cast assumes the layout's root type; a different root fails here with
      // ClassCastException after all lookups have succeeded.
      return new V5FragmentRydeSendSetRouteBinding((ScrollView) rootView, btnConfirm, btnTrack,
          lyDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
