/*
 * Holds typed references to the views of the fragment_side_menu layout, so callers reach each menu
 * entry without their own id lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind resolves all eighteen child views by id and hands them, with the root, to the
 * private constructor. bind can also be called directly on a tree inflated elsewhere. Every field
 * is final and set once, so a binding stays tied to the one tree it was built from; the root must
 * be a LinearLayout, and a missing child stops construction with an exception naming its id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentSideMenuBinding implements ViewBinding {
  /**
   * Top of the tree, handed out only through getRoot; it is the same view bind received, not a
   * copy.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so bind's lookup requires the view under R.id.imv_unread to be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView imvUnread;

  @NonNull
  public final LinearLayout lyInbox;

  @NonNull
  public final LinearLayout lyLostFound;

  @NonNull
  public final LinearLayout lyUnread;

  @NonNull
  public final CheckedTextView txtBusinessProfile;

  @NonNull
  public final CheckedTextView txtFavorite;

  @NonNull
  public final CheckedTextView txtInbox;

  @NonNull
  public final CheckedTextView txtInboxUnread;

  @NonNull
  public final CheckedTextView txtInsurance;

  @NonNull
  public final CheckedTextView txtInviteFriends;

  @NonNull
  public final CheckedTextView txtLostFound;

  @NonNull
  public final CheckedTextView txtPromotions;

  @NonNull
  public final CheckedTextView txtRydePay;

  @NonNull
  public final CheckedTextView txtSavedAddress;

  @NonNull
  public final CheckedTextView txtSettings;

  @NonNull
  public final CheckedTextView txtSupport;

  @NonNull
  public final CheckedTextView txtTrips;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found before it reaches here.
   */
  private FragmentSideMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView imvUnread,
      @NonNull LinearLayout lyInbox, @NonNull LinearLayout lyLostFound,
      @NonNull LinearLayout lyUnread, @NonNull CheckedTextView txtBusinessProfile,
      @NonNull CheckedTextView txtFavorite, @NonNull CheckedTextView txtInbox,
      @NonNull CheckedTextView txtInboxUnread, @NonNull CheckedTextView txtInsurance,
      @NonNull CheckedTextView txtInviteFriends, @NonNull CheckedTextView txtLostFound,
      @NonNull CheckedTextView txtPromotions, @NonNull CheckedTextView txtRydePay,
      @NonNull CheckedTextView txtSavedAddress, @NonNull CheckedTextView txtSettings,
      @NonNull CheckedTextView txtSupport, @NonNull CheckedTextView txtTrips,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.imvUnread = imvUnread;
    this.lyInbox = lyInbox;
    this.lyLostFound = lyLostFound;
    this.lyUnread = lyUnread;
    this.txtBusinessProfile = txtBusinessProfile;
    this.txtFavorite = txtFavorite;
    this.txtInbox = txtInbox;
    this.txtInboxUnread = txtInboxUnread;
    this.txtInsurance = txtInsurance;
    this.txtInviteFriends = txtInviteFriends;
    this.txtLostFound = txtLostFound;
    this.txtPromotions = txtPromotions;
    this.txtRydePay = txtRydePay;
    this.txtSavedAddress = txtSavedAddress;
    this.txtSettings = txtSettings;
    this.txtSupport = txtSupport;
    this.txtTrips = txtTrips;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers need no cast to use
    // layout-specific methods.
    return rootView;
  }

  @NonNull
  public static FragmentSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes are not resolved against any
    // container, and the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build layout params suited to
    // the parent while still returning the layout's own root, which is what bind expects rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_side_menu, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException; the
    // view is added with the layout params computed above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means inflating and binding an existing view fail in the same way when
    // the layout lacks a view.
    return bind(root);
  }

  @NonNull
  public static FragmentSideMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // id is assigned before each search, so on a break it still holds the id that failed. Reaching
    // the return inside the block means every lookup succeeded, so the code after the block runs
    // only on failure.
    missingId: {
      id = R.id.imv_unread;
      // findChildViewById returns null when no view with this id exists under rootView. Its
      // generic result is cast on assignment, so a view of a different type under this id throws
      // ClassCastException instead.
      TextView imvUnread = ViewBindings.findChildViewById(rootView, id);
      if (imvUnread == null) {
        break missingId;
      }

      id = R.id.ly_inbox;
      LinearLayout lyInbox = ViewBindings.findChildViewById(rootView, id);
      if (lyInbox == null) {
        break missingId;
      }

      id = R.id.ly_lost_found;
      LinearLayout lyLostFound = ViewBindings.findChildViewById(rootView, id);
      if (lyLostFound == null) {
        break missingId;
      }

      id = R.id.ly_unread;
      LinearLayout lyUnread = ViewBindings.findChildViewById(rootView, id);
      if (lyUnread == null) {
        break missingId;
      }

      id = R.id.txt_business_profile;
      CheckedTextView txtBusinessProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtBusinessProfile == null) {
        break missingId;
      }

      id = R.id.txt_favorite;
      CheckedTextView txtFavorite = ViewBindings.findChildViewById(rootView, id);
      if (txtFavorite == null) {
        break missingId;
      }

      id = R.id.txt_inbox;
      CheckedTextView txtInbox = ViewBindings.findChildViewById(rootView, id);
      if (txtInbox == null) {
        break missingId;
      }

      // The lookups do not depend on one another; their order only decides which id is reported
      // when several views are missing.
      id = R.id.txt_inbox_unread;
      CheckedTextView txtInboxUnread = ViewBindings.findChildViewById(rootView, id);
      if (txtInboxUnread == null) {
        break missingId;
      }

      id = R.id.txt_insurance;
      CheckedTextView txtInsurance = ViewBindings.findChildViewById(rootView, id);
      if (txtInsurance == null) {
        break missingId;
      }

      id = R.id.txt_invite_friends;
      CheckedTextView txtInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteFriends == null) {
        break missingId;
      }

      id = R.id.txt_lost_found;
      CheckedTextView txtLostFound = ViewBindings.findChildViewById(rootView, id);
      if (txtLostFound == null) {
        break missingId;
      }

      id = R.id.txt_promotions;
      CheckedTextView txtPromotions = ViewBindings.findChildViewById(rootView, id);
      if (txtPromotions == null) {
        break missingId;
      }

      id = R.id.txt_ryde_pay;
      CheckedTextView txtRydePay = ViewBindings.findChildViewById(rootView, id);
      if (txtRydePay == null) {
        break missingId;
      }

      id = R.id.txt_saved_address;
      CheckedTextView txtSavedAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtSavedAddress == null) {
        break missingId;
      }

      id = R.id.txt_settings;
      CheckedTextView txtSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtSettings == null) {
        break missingId;
      }

      id = R.id.txt_support;
      CheckedTextView txtSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtSupport == null) {
        break missingId;
      }

      id = R.id.txt_trips;
      CheckedTextView txtTrips = ViewBindings.findChildViewById(rootView, id);
      if (txtTrips == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The root cast runs only after every child is found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentSideMenuBinding((LinearLayout) rootView, imvUnread, lyInbox, lyLostFound,
          lyUnread, txtBusinessProfile, txtFavorite, txtInbox, txtInboxUnread, txtInsurance,
          txtInviteFriends, txtLostFound, txtPromotions, txtRydePay, txtSavedAddress, txtSettings,
          txtSupport, txtTrips, txtVersion);
    }
    // Converts the numeric id into its full resource name for the message. For example, if
    // ly_inbox is found but ly_lost_found is not, id still holds R.id.ly_lost_found, and that name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps every public field non-null for as long as the binding
    // exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
