/*
 * Binds the rider accepted trip details layout into an immutable holder for nine views: a popup
 * image button, a review button, a bottom bar, a nested scroll view, a note text, the order items
 * RecyclerView, a swipe refresh layout, a tab bar and a status text. Either inflate overload
 * builds the tree from R.layout.v5_fragment_rider_accepted_trip_details and passes it to bind.
 * bind resolves each child by ID through ViewBindings.findChildViewById, which searches the root's
 * descendants, and builds the holder only when all nine are found. The root itself must be a
 * LinearLayout, since bind casts it.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quarano.ryde.R;

public final class V5FragmentRiderAcceptedTripDetailsBinding implements ViewBinding {
  /**
   * The root is kept private and read through getRoot, while the child views are public final
   * fields set once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnPopup;

  @NonNull
  public final Button btnReview;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView note;

  @NonNull
  public final RecyclerView recyclerOrderItems;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TabLayout tabContainer;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private constructor, so instances come only from bind, which passes it only non-null views.
   */
  private V5FragmentRiderAcceptedTripDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnPopup, @NonNull Button btnReview, @NonNull LinearLayout llBottomBar,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView note,
      @NonNull RecyclerView recyclerOrderItems, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TabLayout tabContainer, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnPopup = btnPopup;
    this.btnReview = btnReview;
    this.llBottomBar = llBottomBar;
    this.nestedScrollView = nestedScrollView;
    this.note = note;
    this.recyclerOrderItems = recyclerOrderItems;
    this.swipeLayout = swipeLayout;
    this.tabContainer = tabContainer;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentRiderAcceptedTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentRiderAcceptedTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching later through addView requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_fragment_rider_accepted_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentRiderAcceptedTripDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id set to that view's ID, and the code after
    // the block throws; reaching the return means all nine lookups succeeded.
    missingId: {
      id = R.id.btn_popup;
      ImageButton btnPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnPopup == null) {
        break missingId;
      }

      id = R.id.btn_review;
      Button btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.recycler_order_items;
      RecyclerView recyclerOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrderItems == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tab_container;
      TabLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new V5FragmentRiderAcceptedTripDetailsBinding((LinearLayout) rootView, btnPopup,
          btnReview, llBottomBar, nestedScrollView, note, recyclerOrderItems, swipeLayout,
          tabContainer, tvStatus);
    }
    // Converts the failing numeric ID into its full resource name so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
