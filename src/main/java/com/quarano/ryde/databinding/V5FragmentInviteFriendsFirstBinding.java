/*
 * Binds the first invite-friends layout, rooted in a ScrollView, to a QR image, the RelativeLayout
 * around it and a text view. Inflate calls end in bind, which finds the three children by id in
 * order and throws naming the first id that yields no view.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentInviteFriendsFirstBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imvReferralQr;

  @NonNull
  public final RelativeLayout lyReferralQrcode;

  @NonNull
  public final TextView text1;

  private V5FragmentInviteFriendsFirstBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imvReferralQr, @NonNull RelativeLayout lyReferralQrcode,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.imvReferralQr = imvReferralQr;
    this.lyReferralQrcode = lyReferralQrcode;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentInviteFriendsFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentInviteFriendsFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. The root is added to parent separately and only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.v5_fragment_invite_friends_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentInviteFriendsFirstBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is set before each lookup, a break carries the failing id: if only text1 is
    // absent, the first two lookups succeed and the message names text1.
    missingId: {
      id = R.id.imv_referral_qr;
      ImageView imvReferralQr = ViewBindings.findChildViewById(rootView, id);
      if (imvReferralQr == null) {
        break missingId;
      }

      id = R.id.ly_referral_qrcode;
      RelativeLayout lyReferralQrcode = ViewBindings.findChildViewById(rootView, id);
      if (lyReferralQrcode == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root must be a ScrollView here or the cast throws ClassCastException.
      return new V5FragmentInviteFriendsFirstBinding((ScrollView) rootView, imvReferralQr,
          lyReferralQrcode, text1);
    }
    // Resolves the id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
