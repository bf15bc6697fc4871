/*
 * Binds the list_special_request_option row: an image, an inner LinearLayout, a Switch and two
 * text views under a LinearLayout root. bind finds each view by ID in field order and constructs
 * the binding only when all five exist. inflate creates the layout first and then calls bind.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ListSpecialRequestOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvSpecialRequest;

  /**
   * Unlike in the list_special_request binding, lySpecialRequest here is a child found by
   * R.id.ly_special_request, not the root, so it is a different object from getRoot().
   */
  @NonNull
  public final LinearLayout lySpecialRequest;

  /**
   * The framework android.widget.Switch; the view under R.id.sw_special_request must be of that
   * type or bind throws ClassCastException.
   */
  @NonNull
  public final Switch swSpecialRequest;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpecialRequest;

  private ListSpecialRequestOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvSpecialRequest, @NonNull LinearLayout lySpecialRequest,
      @NonNull Switch swSpecialRequest, @NonNull TextView tvPrice,
      @NonNull TextView tvSpecialRequest) {
    this.rootView = rootView;
    this.imvSpecialRequest = imvSpecialRequest;
    this.lySpecialRequest = lySpecialRequest;
    this.swSpecialRequest = swSpecialRequest;
    this.tvPrice = tvPrice;
    this.tvSpecialRequest = tvSpecialRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSpecialRequestOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSpecialRequestOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the row root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_special_request_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSpecialRequestOptionBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the error path with id left at the failing ID; only a full run
    // reaches the return. For example, a missing sw_special_request stops the run after two
    // successful lookups, and the message names sw_special_request.
    missingId: {
      id = R.id.imv_special_request;
      ImageView imvSpecialRequest = ViewBindings.findChildViewById(rootView, id);
      if (imvSpecialRequest == null) {
        break missingId;
      }

      id = R.id.ly_special_request;
      LinearLayout lySpecialRequest = ViewBindings.findChildViewById(rootView, id);
      if (lySpecialRequest == null) {
        break missingId;
      }

      id = R.id.sw_special_request;
      Switch swSpecialRequest = ViewBindings.findChildViewById(rootView, id);
      if (swSpecialRequest == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_special_request;
      TextView tvSpecialRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialRequest == null) {
        break missingId;
      }

      return new ListSpecialRequestOptionBinding((LinearLayout) rootView, imvSpecialRequest,
          lySpecialRequest, swSpecialRequest, tvPrice, tvSpecialRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
