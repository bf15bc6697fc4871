/*
 * Binds the fragment_search layout to typed references. inflate creates the view tree, bind
 * fetches fourteen required children by id, and the private constructor stores them in final
 * fields alongside the LinearLayout root. Lookups run in a fixed order inside a labeled block, so
 * the first absent id ends the search and is named in a thrown NullPointerException. Callers get
 * either a fully populated binding or an exception, never a partial one.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvIcon;

  /**
   * The view under location_list must be an ExpandableListView, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ExpandableListView locationList;

  @NonNull
  public final LinearLayout lyCurrentLocation;

  @NonNull
  public final LinearLayout lyHome;

  @NonNull
  public final LinearLayout lyRecentUsed;

  @NonNull
  public final LinearLayout lySavedAddress;

  @NonNull
  public final LinearLayout lyWork;

  /**
   * Typed EditText, so tv_address must resolve to an editable text field, not a plain TextView.
   */
  @NonNull
  public final EditText tvAddress;

  @NonNull
  public final TextView tvCurrentLocation;

  @NonNull
  public final TextView tvDropOffPosition;

  @NonNull
  public final TextView tvHomeAddress;

  @NonNull
  public final TextView tvWorkAddress;

  /**
   * Typed as plain View, so any view class under vw_home or vw_work is accepted; only View methods
   * are available without a cast.
   */
  @NonNull
  public final View vwHome;

  @NonNull
  public final View vwWork;

  /**
   * Private; instances come only from bind once all fourteen lookups have succeeded.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvIcon,
      @NonNull ExpandableListView locationList, @NonNull LinearLayout lyCurrentLocation,
      @NonNull LinearLayout lyHome, @NonNull LinearLayout lyRecentUsed,
      @NonNull LinearLayout lySavedAddress, @NonNull LinearLayout lyWork, @NonNull EditText tvAddress,
      @NonNull TextView tvCurrentLocation, @NonNull TextView tvDropOffPosition,
      @NonNull TextView tvHomeAddress, @NonNull TextView tvWorkAddress, @NonNull View vwHome,
      @NonNull View vwWork) {
    this.rootView = rootView;
    this.imvIcon = imvIcon;
    this.locationList = locationList;
    this.lyCurrentLocation = lyCurrentLocation;
    this.lyHome = lyHome;
    this.lyRecentUsed = lyRecentUsed;
    this.lySavedAddress = lySavedAddress;
    this.lyWork = lyWork;
    this.tvAddress = tvAddress;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvDropOffPosition = tvDropOffPosition;
    this.tvHomeAddress = tvHomeAddress;
    this.tvWorkAddress = tvWorkAddress;
    this.vwHome = vwHome;
    this.vwWork = vwWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return to LinearLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes cannot be turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; with attach false the call returns the
    // new root, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // A true flag with a null parent fails at addView, so this combination requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves id set to the lookup that failed, which is what the message below reports.
    missingId: {
      id = R.id.imv_icon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.location_list;
      ExpandableListView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.ly_current_location;
      LinearLayout lyCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyCurrentLocation == null) {
        break missingId;
      }

      id = R.id.ly_home;
      LinearLayout lyHome = ViewBindings.findChildViewById(rootView, id);
      if (lyHome == null) {
        break missingId;
      }

      id = R.id.ly_recent_used;
      LinearLayout lyRecentUsed = ViewBindings.findChildViewById(rootView, id);
      if (lyRecentUsed == null) {
        break missingId;
      }

      id = R.id.ly_saved_address;
      LinearLayout lySavedAddress = ViewBindings.findChildViewById(rootView, id);
      if (lySavedAddress == null) {
        break missingId;
      }

      id = R.id.ly_work;
      LinearLayout lyWork = ViewBindings.findChildViewById(rootView, id);
      if (lyWork == null) {
        break missingId;
      }

      id = R.id.tv_address;
      EditText tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_current_location;
      TextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_drop_off_position;
      TextView tvDropOffPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvDropOffPosition == null) {
        break missingId;
      }

      id = R.id.tv_home_address;
      TextView tvHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddress == null) {
        break missingId;
      }

      id = R.id.tv_work_address;
      TextView tvWorkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkAddress == null) {
        break missingId;
      }

      id = R.id.vw_home;
      View vwHome = ViewBindings.findChildViewById(rootView, id);
      if (vwHome == null) {
        break missingId;
      }

      // If vw_home is present but vw_work is not, every earlier lookup has succeeded and id is
      // R.id.vw_work when the break fires.
      id = R.id.vw_work;
      View vwWork = ViewBindings.findChildViewById(rootView, id);
      if (vwWork == null) {
        break missingId;
      }

      // All fourteen views are non-null here. The cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, imvIcon, locationList,
          lyCurrentLocation, lyHome, lyRecentUsed, lySavedAddress, lyWork, tvAddress,
          tvCurrentLocation, tvDropOffPosition, tvHomeAddress, tvWorkAddress, vwHome, vwWork);
    }
    // Produces a message such as "Missing required view with ID: com.quarano.ryde:id/vw_work".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure, so the non-null guarantee on every field holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
