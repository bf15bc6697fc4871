/*
 * Gives typed access to the email verification screen. An inflate call builds the layout and hands
 * its root to bind. bind finds five required child views by id and stores them, with the root, in
 * one immutable holder. Every instance comes from bind through the private constructor, so each
 * field is non-null and each points to a view inside getRoot().
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentEmailVerificationBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's root must be one or the cast
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvEmailVerified;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerificationStatus;

  private V5FragmentEmailVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvEmailVerified, @NonNull TextView tvBottom, @NonNull TextView tvEmail,
      @NonNull TextView tvTitle, @NonNull TextView tvVerificationStatus) {
    this.rootView = rootView;
    this.imvEmailVerified = imvEmailVerified;
    this.tvBottom = tvBottom;
    this.tvEmail = tvEmail;
    this.tvTitle = tvTitle;
    this.tvVerificationStatus = tvVerificationStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's own root rather than the parent;
    // parent still supplies layout params, and attaching is done below by hand.
    View root = inflater.inflate(R.layout.v5_fragment_email_verification, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentEmailVerificationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imv_email_verified;
      ImageView imvEmailVerified = ViewBindings.findChildViewById(rootView, id);
      if (imvEmailVerified == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verification_status;
      TextView tvVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationStatus == null) {
        break missingId;
      }

      return new V5FragmentEmailVerificationBinding((LinearLayout) rootView, imvEmailVerified,
          tvBottom, tvEmail, tvTitle, tvVerificationStatus);
    }
    // Reached only through a break, with id still holding the failed lookup. If tv_email is
    // absent, for example, the message ends in "id/tv_email", because getResourceName returns the
    // full "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
