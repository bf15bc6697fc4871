/*
 * Wraps the views of the upcoming-trip layout so callers reach them through typed fields instead
 * of repeated lookups. Either inflate overload builds the view tree and passes its root to bind,
 * which finds each required child by id and only then calls the private constructor. If any child
 * is absent, bind throws a NullPointerException naming that id, so no binding is ever half-filled.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentUpcomingTripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTutorialGotIt;

  @NonNull
  public final LinearLayout lvEmptyView;

  @NonNull
  public final RecyclerView lvRideRequest;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout topTutorial;

  private V5FragmentUpcomingTripBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTutorialGotIt, @NonNull LinearLayout lvEmptyView,
      @NonNull RecyclerView lvRideRequest, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull LinearLayout topTutorial) {
    this.rootView = rootView;
    this.btnTutorialGotIt = btnTutorialGotIt;
    this.lvEmptyView = lvEmptyView;
    this.lvRideRequest = lvRideRequest;
    this.swipeContainer = swipeContainer;
    this.topTutorial = topTutorial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentUpcomingTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentUpcomingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root; with true it would return
    // parent instead, and bind would search the wrong view. A non-null parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.v5_fragment_upcoming_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentUpcomingTripBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_tutorial_got_it;
      Button btnTutorialGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnTutorialGotIt == null) {
        break missingId;
      }

      id = R.id.lvEmptyView;
      LinearLayout lvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (lvEmptyView == null) {
        break missingId;
      }

      id = R.id.lvRideRequest;
      RecyclerView lvRideRequest = ViewBindings.findChildViewById(rootView, id);
      if (lvRideRequest == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.top_tutorial;
      LinearLayout topTutorial = ViewBindings.findChildViewById(rootView, id);
      if (topTutorial == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new V5FragmentUpcomingTripBinding((RelativeLayout) rootView, btnTutorialGotIt,
          lvEmptyView, lvRideRequest, swipeContainer, topTutorial);
    }
    // Turns the int id held in id into its resource name, so the message ends in something like
    // "id/swipeContainer" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
