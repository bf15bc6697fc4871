/*
 * Binds the views of the pool location layout into one immutable holder, so callers reach the
 * request button, empty-state text, sticky-header list, swipe refresh container and tab bar
 * without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.v5_fragment_pool_location and hands it to bind. bind looks up every child by ID and
 * casts the root to LinearLayout. It fails with a NullPointerException naming the first ID it
 * cannot find, so the layout and this class must keep the same IDs and view types.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quarano.ryde.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class V5FragmentPoolLocationBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed through getRoot; bind casts it to LinearLayout, so a layout
   * whose root is any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final StickyListHeadersListView lvPoolRequest;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TabLayout tabLayout;

  private V5FragmentPoolLocationBinding(@NonNull LinearLayout rootView, @NonNull Button btnRequest,
      @NonNull TextView emptyTextView, @NonNull StickyListHeadersListView lvPoolRequest,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.emptyTextView = emptyTextView;
    this.lvPoolRequest = lvPoolRequest;
    this.swipeContainer = swipeContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentPoolLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is built without a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentPoolLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, then adds the view by hand, so the
    // parent still supplies layout params and bind receives the layout's own root; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.v5_fragment_pool_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentPoolLocationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing ID, so the
    // code after the block reports exactly which view was absent.
    missingId: {
      id = R.id.btnRequest;
      Button btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.empty_text_view;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.lvPoolRequest;
      StickyListHeadersListView lvPoolRequest = ViewBindings.findChildViewById(rootView, id);
      if (lvPoolRequest == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new V5FragmentPoolLocationBinding((LinearLayout) rootView, btnRequest, emptyTextView,
          lvPoolRequest, swipeContainer, tabLayout);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
