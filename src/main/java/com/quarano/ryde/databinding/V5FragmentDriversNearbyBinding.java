/*
 * Gives typed access to the ten required views of the drivers-nearby layout, whose root is a
 * RelativeLayout. They are two buttons, two recycler lists, the bottom-bar containers and title, a
 * top container and a plain View. inflate turns the layout into views and passes the root to bind.
 * bind resolves every id in a fixed order, throws on the first one absent, and only then runs the
 * constructor.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.customui.MyCustomRecyclerView;

public final class V5FragmentDriversNearbyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnRequest;

  /**
   * Declared as the plain RecyclerView type, unlike recyclerView, so any RecyclerView subclass
   * with this id binds here.
   */
  @NonNull
  public final RecyclerView listSavedJourneys;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llBottomBarBottom;

  /**
   * Typed as a RelativeLayout, unlike the other bottom-bar fields, so the view with id
   * ll_bottom_bar_top must be a RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llBottomBarTop;

  /**
   * Uses the project's own recycler view subclass, so the layout element with id recycler_view
   * must be that class or a subclass of it.
   */
  @NonNull
  public final MyCustomRecyclerView recyclerView;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView txtBottomBarTitle;

  /**
   * Kept as a bare View, so this id matches any view type and its cast cannot fail.
   */
  @NonNull
  public final View viewOpacity;

  /**
   * Only bind calls this, after every lookup has succeeded, so all ten fields are non-null from
   * the start.
   */
  private V5FragmentDriversNearbyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnRequest, @NonNull RecyclerView listSavedJourneys,
      @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llBottomBarBottom,
      @NonNull RelativeLayout llBottomBarTop, @NonNull MyCustomRecyclerView recyclerView,
      @NonNull LinearLayout topView, @NonNull TextView txtBottomBarTitle,
      @NonNull View viewOpacity) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnRequest = btnRequest;
    this.listSavedJourneys = listSavedJourneys;
    this.llBottomBar = llBottomBar;
    this.llBottomBarBottom = llBottomBarBottom;
    this.llBottomBarTop = llBottomBarTop;
    this.recyclerView = recyclerView;
    this.topView = topView;
    this.txtBottomBarTitle = txtBottomBarTitle;
    this.viewOpacity = viewOpacity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentDriversNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentDriversNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the caller must pass a non-null parent, because addView is then
    // called on it directly.
    View root = inflater.inflate(R.layout.v5_fragment_drivers_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentDriversNearbyBinding bind(@NonNull View rootView) {
    int id;
    // Each of the ten steps below sets id, looks it up and breaks on null. The order decides which
    // id the error names when several are missing, so list_saved_journeys is reported ahead of
    // recycler_view.
    missingId: {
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

      id = R.id.ll_bottom_bar_bottom;
      LinearLayout llBottomBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBarBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar_top;
      RelativeLayout llBottomBarTop = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBarTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      MyCustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      return new V5FragmentDriversNearbyBinding((RelativeLayout) rootView, btnNext, btnRequest,
          listSavedJourneys, llBottomBar, llBottomBarBottom, llBottomBarTop, recyclerView, topView,
          txtBottomBarTitle, viewOpacity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
