/*
 * Binds the v5_trip_best_matches_bar tree to fields for its separator, empty-state text, member
 * list and title; its RelativeLayout root also serves as tripBestMatchesBar. bind looks the four
 * children up in order and takes the bar from the root itself. It throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5TripBestMatchesBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class can carry ly_separator without a cast failure.
   */
  @NonNull
  public final View lySeparator;

  @NonNull
  public final RelativeLayout tripBestMatchesBar;

  @NonNull
  public final TextView tripBestMatchesEmptyMessage;

  /**
   * Only the reference is captured; bind sets no adapter or layout manager on this RecyclerView.
   */
  @NonNull
  public final RecyclerView tripBestMatchesMembers;

  @NonNull
  public final TextView tripBestMatchesTitle;

  private V5TripBestMatchesBarBinding(@NonNull RelativeLayout rootView, @NonNull View lySeparator,
      @NonNull RelativeLayout tripBestMatchesBar, @NonNull TextView tripBestMatchesEmptyMessage,
      @NonNull RecyclerView tripBestMatchesMembers, @NonNull TextView tripBestMatchesTitle) {
    this.rootView = rootView;
    this.lySeparator = lySeparator;
    this.tripBestMatchesBar = tripBestMatchesBar;
    this.tripBestMatchesEmptyMessage = tripBestMatchesEmptyMessage;
    this.tripBestMatchesMembers = tripBestMatchesMembers;
    this.tripBestMatchesTitle = tripBestMatchesTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5TripBestMatchesBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5TripBestMatchesBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and attaching is left to addView so that the
    // inflater returns the new root; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.v5_trip_best_matches_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5TripBestMatchesBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.ly_separator;
      View lySeparator = ViewBindings.findChildViewById(rootView, id);
      if (lySeparator == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot be reported missing and is the same
      // object as rootView. The cast runs here, before the remaining lookups, so a root that is
      // not a RelativeLayout fails with ClassCastException even if later ids are also absent.
      RelativeLayout tripBestMatchesBar = (RelativeLayout) rootView;

      id = R.id.trip_best_matches_empty_message;
      TextView tripBestMatchesEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tripBestMatchesEmptyMessage == null) {
        break missingId;
      }

      id = R.id.trip_best_matches_members;
      RecyclerView tripBestMatchesMembers = ViewBindings.findChildViewById(rootView, id);
      if (tripBestMatchesMembers == null) {
        break missingId;
      }

      id = R.id.trip_best_matches_title;
      TextView tripBestMatchesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripBestMatchesTitle == null) {
        break missingId;
      }

      return new V5TripBestMatchesBarBinding((RelativeLayout) rootView, lySeparator,
          tripBestMatchesBar, tripBestMatchesEmptyMessage, tripBestMatchesMembers,
          tripBestMatchesTitle);
    }
    // Example: with trip_best_matches_title absent, the three earlier checks pass, and id still
    // holds R.id.trip_best_matches_title when the block is left, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
