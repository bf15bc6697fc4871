/*
 * Wraps the fragment_offer_detail_case_2_ride_offer layout, exposing its saved-journey list,
 * request and next buttons, a "more" text view, the bottom bar and its top part, title text,
 * scroll view, top view and an overlay view as typed fields. inflate creates the view tree and
 * forwards the root to bind, which looks up the ten views in a fixed order and throws before
 * constructing anything if one is absent. The private constructor is reached only from bind, so
 * any instance has every field non-null and reusable for as long as the caller keeps the view
 * tree.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentOfferDetailCase2RideOfferBinding implements ViewBinding {
  /**
   * The view passed to bind; the cast in bind requires the layout's top element to be a
   * LinearLayout, otherwise ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnMore;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final RecyclerView listSavedJourneys;

  @NonNull
  public final LinearLayout llBottomBar;

  /**
   * Typed as RelativeLayout; the lookup in bind is assigned to this type, so a differently typed
   * view under this id fails at that assignment.
   */
  @NonNull
  public final RelativeLayout llBottomBarTop;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView txtBottomBarTitle;

  /**
   * Bound as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View viewOpacity;

  private FragmentOfferDetailCase2RideOfferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMore, @NonNull Button btnNext, @NonNull Button btnRequest,
      @NonNull RecyclerView listSavedJourneys, @NonNull LinearLayout llBottomBar,
      @NonNull RelativeLayout llBottomBarTop, @NonNull ScrollView scrollView,
      @NonNull LinearLayout topView, @NonNull TextView txtBottomBarTitle, @NonNull View viewOpacity) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnNext = btnNext;
    this.btnRequest = btnRequest;
    this.listSavedJourneys = listSavedJourneys;
    this.llBottomBar = llBottomBar;
    this.llBottomBarTop = llBottomBarTop;
    this.scrollView = scrollView;
    this.topView = topView;
    this.txtBottomBarTitle = txtBottomBarTitle;
    this.viewOpacity = viewOpacity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferDetailCase2RideOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferDetailCase2RideOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens through the
    // explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offer_detail_case_2_ride_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferDetailCase2RideOfferBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The ten checks run in declaration order and stop at the first failure, so with both
    // list_saved_journeys and top_view absent only list_saved_journeys is reported, since it is
    // checked earlier.
    missingId: {
      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnRequest;
      Button btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.list_saved_journeys;
      RecyclerView listSavedJourneys = ViewBindings.findChildViewById(rootView, id);
      if (listSavedJourneys == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar_top;
      RelativeLayout llBottomBarTop = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBarTop == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.txt_bottom_bar_title;
      TextView txtBottomBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomBarTitle == null) {
        break missingId;
      }

      id = R.id.view_opacity;
      View viewOpacity = ViewBindings.findChildViewById(rootView, id);
      if (viewOpacity == null) {
        break missingId;
      }

      // Reached only after every lookup produced a view.
      return new FragmentOfferDetailCase2RideOfferBinding((LinearLayout) rootView, btnMore, btnNext,
          btnRequest, listSavedJourneys, llBottomBar, llBottomBarTop, scrollView, topView,
          txtBottomBarTitle, viewOpacity);
    }
    // id still holds the failed lookup's id because the break leaves the block right after that
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
