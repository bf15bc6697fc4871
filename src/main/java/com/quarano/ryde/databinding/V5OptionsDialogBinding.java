/*
 * Binds the v5_options_dialog layout: a LinearLayout root holding an apply button, a close image,
 * an EditText note, and groups of views for a private request and for a Rydesafe option with a
 * switch and fee texts. Every entry point ends in bind. bind looks up seventeen children by id one
 * after another, takes the root itself as llBottomSheetRoot, and constructs the binding only when
 * every lookup succeeded. The first id that cannot be found stops the sequence and is reported by
 * resource name in a NullPointerException. Callers therefore get either a fully populated binding
 * or an exception, never a partial one.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

/**
 * A view binding for the {@code v5_options_dialog.xml} layout file.
 */
public final class V5OptionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final ImageView imvClearPrivateRequest;

  @NonNull
  public final ImageView imvClose;

  /**
   * bind casts the view found under imv_private_request to this rounded image type, so a plain
   * ImageView with that id throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView imvPrivateRequest;

  @NonNull
  public final ImageView imvPrivateRequestEmpty;

  @NonNull
  public final ImageView imvRydesafe;

  /**
   * Not a separate child: bind assigns the root view to it, so it refers to the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llBottomSheetRoot;

  @NonNull
  public final LinearLayout lyPrivateRequest;

  @NonNull
  public final RelativeLayout lyPrivateRequestEmpty;

  /**
   * Declared as plain View, so any view type under ly_private_request_separator is accepted.
   */
  @NonNull
  public final View lyPrivateRequestSeparator;

  @NonNull
  public final RelativeLayout lyRydesafe;

  @NonNull
  public final EditText note;

  /**
   * bind casts the found view to android.widget.Switch, so the layout must use that class or a
   * subclass under sw_rydesafe.
   */
  @NonNull
  public final Switch swRydesafe;

  @NonNull
  public final TextView tvBlockRydesafe;

  @NonNull
  public final TextView tvPrivateRequestMatch;

  @NonNull
  public final TextView tvPrivateRequestName;

  @NonNull
  public final TextView tvRydesafeDiscounted;

  @NonNull
  public final TextView tvRydesafeFee;

  /**
   * Private; arguments arrive in the order bind collects them, and each one has already been
   * checked non-null.
   */
  private V5OptionsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull ImageView imvClearPrivateRequest, @NonNull ImageView imvClose,
      @NonNull RoundedImageView imvPrivateRequest, @NonNull ImageView imvPrivateRequestEmpty,
      @NonNull ImageView imvRydesafe, @NonNull LinearLayout llBottomSheetRoot,
      @NonNull LinearLayout lyPrivateRequest, @NonNull RelativeLayout lyPrivateRequestEmpty,
      @NonNull View lyPrivateRequestSeparator, @NonNull RelativeLayout lyRydesafe,
      @NonNull EditText note, @NonNull Switch swRydesafe, @NonNull TextView tvBlockRydesafe,
      @NonNull TextView tvPrivateRequestMatch, @NonNull TextView tvPrivateRequestName,
      @NonNull TextView tvRydesafeDiscounted, @NonNull TextView tvRydesafeFee) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.imvClearPrivateRequest = imvClearPrivateRequest;
    this.imvClose = imvClose;
    this.imvPrivateRequest = imvPrivateRequest;
    this.imvPrivateRequestEmpty = imvPrivateRequestEmpty;
    this.imvRydesafe = imvRydesafe;
    this.llBottomSheetRoot = llBottomSheetRoot;
    this.lyPrivateRequest = lyPrivateRequest;
    this.lyPrivateRequestEmpty = lyPrivateRequestEmpty;
    this.lyPrivateRequestSeparator = lyPrivateRequestSeparator;
    this.lyRydesafe = lyRydesafe;
    this.note = note;
    this.swRydesafe = swRydesafe;
    this.tvBlockRydesafe = tvBlockRydesafe;
    this.tvPrivateRequestMatch = tvPrivateRequestMatch;
    this.tvPrivateRequestName = tvPrivateRequestName;
    this.tvRydesafeDiscounted = tvRydesafeDiscounted;
    this.tvRydesafeFee = tvRydesafeFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5OptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5OptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root itself for bind; with
    // true it would return the parent instead.
    View root = inflater.inflate(R.layout.v5_options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5OptionsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // Example: if btn_apply exists but imv_clear_private_request is absent, id holds
    // R.id.imv_clear_private_request when the break fires, and the message ends with that id's
    // resource name.
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.imv_clear_private_request;
      ImageView imvClearPrivateRequest = ViewBindings.findChildViewById(rootView, id);
      if (imvClearPrivateRequest == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imv_private_request;
      RoundedImageView imvPrivateRequest = ViewBindings.findChildViewById(rootView, id);
      if (imvPrivateRequest == null) {
        break missingId;
      }

      id = R.id.imv_private_request_empty;
      ImageView imvPrivateRequestEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imvPrivateRequestEmpty == null) {
        break missingId;
      }

      id = R.id.imv_rydesafe;
      ImageView imvRydesafe = ViewBindings.findChildViewById(rootView, id);
      if (imvRydesafe == null) {
        break missingId;
      }

      // Assigned from rootView with no lookup or null check, between the image and layout lookups;
      // the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llBottomSheetRoot = (LinearLayout) rootView;

      // Each remaining lookup follows the same pattern, setting id first and then searching, so id
      // always names the view being sought when a break happens.
      id = R.id.ly_private_request;
      LinearLayout lyPrivateRequest = ViewBindings.findChildViewById(rootView, id);
      if (lyPrivateRequest == null) {
        break missingId;
      }

      id = R.id.ly_private_request_empty;
      RelativeLayout lyPrivateRequestEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyPrivateRequestEmpty == null) {
        break missingId;
      }

      id = R.id.ly_private_request_separator;
      View lyPrivateRequestSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lyPrivateRequestSeparator == null) {
        break missingId;
      }

      id = R.id.ly_rydesafe;
      RelativeLayout lyRydesafe = ViewBindings.findChildViewById(rootView, id);
      if (lyRydesafe == null) {
        break missingId;
      }

      // The note EditText is as mandatory as the display views; a layout lacking it cannot be
      // bound at all.
      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.sw_rydesafe;
      Switch swRydesafe = ViewBindings.findChildViewById(rootView, id);
      if (swRydesafe == null) {
        break missingId;
      }

      id = R.id.tv_block_rydesafe;
      TextView tvBlockRydesafe = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockRydesafe == null) {
        break missingId;
      }

      id = R.id.tv_private_request_match;
      TextView tvPrivateRequestMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateRequestMatch == null) {
        break missingId;
      }

      id = R.id.tv_private_request_name;
      TextView tvPrivateRequestName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateRequestName == null) {
        break missingId;
      }

      id = R.id.tv_rydesafe_discounted;
      TextView tvRydesafeDiscounted = ViewBindings.findChildViewById(rootView, id);
      if (tvRydesafeDiscounted == null) {
        break missingId;
      }

      id = R.id.tv_rydesafe_fee;
      TextView tvRydesafeFee = ViewBindings.findChildViewById(rootView, id);
      if (tvRydesafeFee == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llBottomSheetRoot, so both fields reference
      // one LinearLayout.
      return new V5OptionsDialogBinding((LinearLayout) rootView, btnApply, imvClearPrivateRequest,
          imvClose, imvPrivateRequest, imvPrivateRequestEmpty, imvRydesafe, llBottomSheetRoot,
          lyPrivateRequest, lyPrivateRequestEmpty, lyPrivateRequestSeparator, lyRydesafe, note,
          swRydesafe, tvBlockRydesafe, tvPrivateRequestMatch, tvPrivateRequestName,
          tvRydesafeDiscounted, tvRydesafeFee);
    }
    // Only reached through a break; getResourceName turns the stored int id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
