/*
 * Binds the view_offer_detail_v4_bar_top_empty layout to typed fields. inflate builds the view
 * tree and passes it to bind, which finds the one required TextView and wraps it together with the
 * LinearLayout root. bind can also be called on its own for a tree inflated elsewhere.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewOfferDetailV4BarTopEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the root cast rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout topBarContainer;

  @NonNull
  public final TextView tripDetailWaitingTitle;

  private ViewOfferDetailV4BarTopEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout topBarContainer, @NonNull TextView tripDetailWaitingTitle) {
    this.rootView = rootView;
    this.topBarContainer = topBarContainer;
    this.tripDetailWaitingTitle = tripDetailWaitingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfferDetailV4BarTopEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfferDetailV4BarTopEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. The view is added to it below, and only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_offer_detail_v4_bar_top_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfferDetailV4BarTopEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    LinearLayout topBarContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.trip_detail_waiting_title;
      TextView tripDetailWaitingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailWaitingTitle == null) {
        break missingId;
      }

      return new ViewOfferDetailV4BarTopEmptyBinding((LinearLayout) rootView, topBarContainer,
          tripDetailWaitingTitle);
    }
    // id still holds the ID whose lookup failed, so the message carries that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
