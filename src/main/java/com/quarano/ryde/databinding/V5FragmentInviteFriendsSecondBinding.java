/*
 * Binds the second invite-friends layout, rooted in a ScrollView, to an image and two text views,
 * one of them an invite count. Inflate calls end in bind, which finds the three children by id in
 * order and either builds the binding or throws naming the first id not found.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentInviteFriendsSecondBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imvInviteFriends;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvInviteCount;

  private V5FragmentInviteFriendsSecondBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imvInviteFriends, @NonNull TextView text2,
      @NonNull TextView tvInviteCount) {
    this.rootView = rootView;
    this.imvInviteFriends = imvInviteFriends;
    this.text2 = text2;
    this.tvInviteCount = tvInviteCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentInviteFriendsSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentInviteFriendsSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the root only when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_fragment_invite_friends_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentInviteFriendsSecondBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup, so with imv_invite_friends found and text_2 absent, the break
    // leaves id at R.id.text_2 and tv_invite_count is never looked up.
    missingId: {
      id = R.id.imv_invite_friends;
      ImageView imvInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (imvInviteFriends == null) {
        break missingId;
      }

      // The field text2 is looked up by the id R.id.text_2. The id name and the field name differ.
      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_invite_count;
      TextView tvInviteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCount == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires a ScrollView root.
      return new V5FragmentInviteFriendsSecondBinding((ScrollView) rootView, imvInviteFriends,
          text2, tvInviteCount);
    }
    // getResourceName gives the package:id/entry form, so the message names text_2 rather than the
    // field text2 when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
