/*
 * Gives typed, final references to the fifteen views of the layout_trip_more_options layout: a
 * LinearLayout root plus fourteen descendants, among them a note EditText, a Switch, a
 * RecyclerView and a RoundedImageView. Control runs from either inflate overload into bind.
 * inflate builds the view tree, and bind looks up every child by id before it calls the private
 * constructor, so an instance exists only when every required view was found. A missing view ends
 * binding with a NullPointerException naming its resource, and a root that is not a LinearLayout
 * ends it with a ClassCastException. The object holds no state beyond these references, fixed at
 * construction.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class LayoutTripMoreOptionsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot(); it is the very view handed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final ImageView imvBrowsePrivateRequest;

  @NonNull
  public final ImageView imvClearPrivateRequest;

  @NonNull
  public final RoundedImageView imvPrivateRequest;

  @NonNull
  public final ImageView imvRydesafe;

  @NonNull
  public final LinearLayout lyPrivateRequest;

  @NonNull
  public final LinearLayout lyRydesafe;

  @NonNull
  public final LinearLayout lyRydesafePrice;

  @NonNull
  public final RecyclerView rvSpecialRequest;

  @NonNull
  public final Switch swRydesafe;

  @NonNull
  public final TextView tvPrivateRequest;

  @NonNull
  public final TextView tvRydesafe;

  @NonNull
  public final TextView tvRydesafeDiscounted;

  @NonNull
  public final TextView tvRydesafeOriginal;

  /**
   * Private, so bind is the only way to build an instance; it stores the references without
   * checking them and relies on bind having rejected every null.
   */
  private LayoutTripMoreOptionsBinding(@NonNull LinearLayout rootView, @NonNull EditText etNote,
      @NonNull ImageView imvBrowsePrivateRequest, @NonNull ImageView imvClearPrivateRequest,
      @NonNull RoundedImageView imvPrivateRequest, @NonNull ImageView imvRydesafe,
      @NonNull LinearLayout lyPrivateRequest, @NonNull LinearLayout lyRydesafe,
      @NonNull LinearLayout lyRydesafePrice, @NonNull RecyclerView rvSpecialRequest,
      @NonNull Switch swRydesafe, @NonNull TextView tvPrivateRequest, @NonNull TextView tvRydesafe,
      @NonNull TextView tvRydesafeDiscounted, @NonNull TextView tvRydesafeOriginal) {
    this.rootView = rootView;
    this.etNote = etNote;
    this.imvBrowsePrivateRequest = imvBrowsePrivateRequest;
    this.imvClearPrivateRequest = imvClearPrivateRequest;
    this.imvPrivateRequest = imvPrivateRequest;
    this.imvRydesafe = imvRydesafe;
    this.lyPrivateRequest = lyPrivateRequest;
    this.lyRydesafe = lyRydesafe;
    this.lyRydesafePrice = lyRydesafePrice;
    this.rvSpecialRequest = rvSpecialRequest;
    this.swRydesafe = swRydesafe;
    this.tvPrivateRequest = tvPrivateRequest;
    this.tvRydesafe = tvRydesafe;
    this.tvRydesafeDiscounted = tvRydesafeDiscounted;
    this.tvRydesafeOriginal = tvRydesafeOriginal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutTripMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes have no container to be resolved against,
    // and the view is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that fit it; attaching is left to
    // the addView call below. parent must be non-null whenever attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.layout_trip_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after any attach, so the returned object refers to the same views whether or
    // not they were added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutTripMoreOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in a fixed order and the first null skips the rest. For example, if et_note is
    // found but imv_browse_private_request is not, id still holds R.id.imv_browse_private_request
    // when the block is left, and that is the name reported.
    missingId: {
      id = R.id.et_note;
      // findChildViewById searches below the root rather than the root itself, so each id here
      // must sit on a descendant.
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.imv_browse_private_request;
      ImageView imvBrowsePrivateRequest = ViewBindings.findChildViewById(rootView, id);
      if (imvBrowsePrivateRequest == null) {
        break missingId;
      }

      id = R.id.imv_clear_private_request;
      ImageView imvClearPrivateRequest = ViewBindings.findChildViewById(rootView, id);
      if (imvClearPrivateRequest == null) {
        break missingId;
      }

      id = R.id.imv_private_request;
      RoundedImageView imvPrivateRequest = ViewBindings.findChildViewById(rootView, id);
      if (imvPrivateRequest == null) {
        break missingId;
      }

      id = R.id.imv_rydesafe;
      ImageView imvRydesafe = ViewBindings.findChildViewById(rootView, id);
      if (imvRydesafe == null) {
        break missingId;
      }

      id = R.id.ly_private_request;
      LinearLayout lyPrivateRequest = ViewBindings.findChildViewById(rootView, id);
      if (lyPrivateRequest == null) {
        break missingId;
      }

      id = R.id.ly_rydesafe;
      LinearLayout lyRydesafe = ViewBindings.findChildViewById(rootView, id);
      if (lyRydesafe == null) {
        break missingId;
      }

      id = R.id.ly_rydesafe_price;
      LinearLayout lyRydesafePrice = ViewBindings.findChildViewById(rootView, id);
      if (lyRydesafePrice == null) {
        break missingId;
      }

      id = R.id.rv_special_request;
      RecyclerView rvSpecialRequest = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecialRequest == null) {
        break missingId;
      }

      id = R.id.sw_rydesafe;
      Switch swRydesafe = ViewBindings.findChildViewById(rootView, id);
      if (swRydesafe == null) {
        break missingId;
      }

      id = R.id.tv_private_request;
      TextView tvPrivateRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateRequest == null) {
        break missingId;
      }

      id = R.id.tv_rydesafe;
      TextView tvRydesafe = ViewBindings.findChildViewById(rootView, id);
      if (tvRydesafe == null) {
        break missingId;
      }

      id = R.id.tv_rydesafe_discounted;
      TextView tvRydesafeDiscounted = ViewBindings.findChildViewById(rootView, id);
      if (tvRydesafeDiscounted == null) {
        break missingId;
      }

      id = R.id.tv_rydesafe_original;
      TextView tvRydesafeOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvRydesafeOriginal == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast fails with ClassCastException
      // if the inflated root is not a LinearLayout.
      return new LayoutTripMoreOptionsBinding((LinearLayout) rootView, etNote,
          imvBrowsePrivateRequest, imvClearPrivateRequest, imvPrivateRequest, imvRydesafe,
          lyPrivateRequest, lyRydesafe, lyRydesafePrice, rvSpecialRequest, swRydesafe,
          tvPrivateRequest, tvRydesafe, tvRydesafeDiscounted, tvRydesafeOriginal);
    }
    // Turns the numeric id into its package:type/entry resource name so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
