/*
 * Binds the invite-friends layout to typed fields: a send button, two dot images, three further
 * images, copy and URL texts, and a ViewPager. Both inflate overloads inflate the layout and pass
 * the root to bind. bind resolves nine child views by id in a fixed order, then either builds the
 * binding or throws with the name of the first id not found. No state beyond the view references
 * is kept.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quarano.ryde.R;

public final class V5FragmentInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendInvite;

  @NonNull
  public final ImageView imvDotOne;

  @NonNull
  public final ImageView imvDotTwo;

  @NonNull
  public final ImageView imvInviteFb;

  @NonNull
  public final ImageView imvInviteShares;

  @NonNull
  public final ImageView imvInviteWa;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvInviteUrl;

  @NonNull
  public final ViewPager vpInvite;

  private V5FragmentInviteFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSendInvite, @NonNull ImageView imvDotOne, @NonNull ImageView imvDotTwo,
      @NonNull ImageView imvInviteFb, @NonNull ImageView imvInviteShares,
      @NonNull ImageView imvInviteWa, @NonNull TextView tvCopy, @NonNull TextView tvInviteUrl,
      @NonNull ViewPager vpInvite) {
    this.rootView = rootView;
    this.btnSendInvite = btnSendInvite;
    this.imvDotOne = imvDotOne;
    this.imvDotTwo = imvDotTwo;
    this.imvInviteFb = imvInviteFb;
    this.imvInviteShares = imvInviteShares;
    this.imvInviteWa = imvInviteWa;
    this.tvCopy = tvCopy;
    this.tvInviteUrl = tvInviteUrl;
    this.vpInvite = vpInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params for the root. Attachment happens below and only
    // when requested, and then needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.v5_fragment_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentInviteFriendsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id changes just before each lookup, so the value at a break is the failing one. For example,
    // with imv_dot_two absent, btn_send_invite and imv_dot_one are found, the six later lookups
    // are skipped and the message names imv_dot_two.
    missingId: {
      id = R.id.btn_send_invite;
      Button btnSendInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnSendInvite == null) {
        break missingId;
      }

      id = R.id.imv_dot_one;
      ImageView imvDotOne = ViewBindings.findChildViewById(rootView, id);
      if (imvDotOne == null) {
        break missingId;
      }

      id = R.id.imv_dot_two;
      ImageView imvDotTwo = ViewBindings.findChildViewById(rootView, id);
      if (imvDotTwo == null) {
        break missingId;
      }

      id = R.id.imv_invite_fb;
      ImageView imvInviteFb = ViewBindings.findChildViewById(rootView, id);
      if (imvInviteFb == null) {
        break missingId;
      }

      id = R.id.imv_invite_shares;
      ImageView imvInviteShares = ViewBindings.findChildViewById(rootView, id);
      if (imvInviteShares == null) {
        break missingId;
      }

      id = R.id.imv_invite_wa;
      ImageView imvInviteWa = ViewBindings.findChildViewById(rootView, id);
      if (imvInviteWa == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_invite_url;
      TextView tvInviteUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteUrl == null) {
        break missingId;
      }

      id = R.id.vp_invite;
      ViewPager vpInvite = ViewBindings.findChildViewById(rootView, id);
      if (vpInvite == null) {
        break missingId;
      }

      // All nine views were found; the root cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      return new V5FragmentInviteFriendsBinding((LinearLayout) rootView, btnSendInvite, imvDotOne,
          imvDotTwo, imvInviteFb, imvInviteShares, imvInviteWa, tvCopy, tvInviteUrl, vpInvite);
    }
    // Turns the integer id into a package:id/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
