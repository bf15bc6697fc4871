/*
 * Gives typed access to the views of the fragment_tripdetail_completed layout, a LinearLayout root
 * with sixteen exposed views. Inflation goes through bind, which looks up fifteen children by id
 * in a fixed order and stops at the first one not found, naming it in a NullPointerException. The
 * root fills two fields, rootView and bottomSheet, because bind takes bottomSheet from the root
 * itself rather than from a lookup. Once built, every field points into the same tree and none can
 * be reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class FragmentTripdetailCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView btnFav;

  @NonNull
  public final Button btnNeedHelp;

  @NonNull
  public final Button btnReview;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final RoundedImageView imvDriverAvatar;

  @NonNull
  public final ImageView imvGender;

  @NonNull
  public final LinearLayout lyBottomsheetHeader;

  @NonNull
  public final LinearLayout lyFooter;

  @NonNull
  public final LinearLayout lyTabContainer;

  @NonNull
  public final RecyclerView recyclerOrderItems;

  @NonNull
  public final TabLayout tabContainer;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverRating;

  @NonNull
  public final TextView tvReceipt;

  @NonNull
  public final TextView tvTripTime;

  /**
   * Private; bind, its only caller in this class, passes each reference only after finding it.
   */
  private FragmentTripdetailCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull ImageView btnFav, @NonNull Button btnNeedHelp,
      @NonNull Button btnReview, @NonNull View dividerTop, @NonNull RoundedImageView imvDriverAvatar,
      @NonNull ImageView imvGender, @NonNull LinearLayout lyBottomsheetHeader,
      @NonNull LinearLayout lyFooter, @NonNull LinearLayout lyTabContainer,
      @NonNull RecyclerView recyclerOrderItems, @NonNull TabLayout tabContainer,
      @NonNull TextView tvDriverName, @NonNull TextView tvDriverRating, @NonNull TextView tvReceipt,
      @NonNull TextView tvTripTime) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnFav = btnFav;
    this.btnNeedHelp = btnNeedHelp;
    this.btnReview = btnReview;
    this.dividerTop = dividerTop;
    this.imvDriverAvatar = imvDriverAvatar;
    this.imvGender = imvGender;
    this.lyBottomsheetHeader = lyBottomsheetHeader;
    this.lyFooter = lyFooter;
    this.lyTabContainer = lyTabContainer;
    this.recyclerOrderItems = recyclerOrderItems;
    this.tabContainer = tabContainer;
    this.tvDriverName = tvDriverName;
    this.tvDriverRating = tvDriverRating;
    this.tvReceipt = tvReceipt;
    this.tvTripTime = tvTripTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripdetailCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is created without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripdetailCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects,
    // while a given parent still supplies layout params; addView then needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tripdetail_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripdetailCompletedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails here with
      // ClassCastException before any missing-view check; no id is stored because nothing is
      // searched for.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // From here each id is stored before its lookup, so a break leaves id on the first missing
      // view; for example, if btn_fav and btn_need_help are found but btn_review is not, the
      // exception names btn_review.
      id = R.id.btn_fav;
      // findChildViewById searches below rootView and returns null rather than throwing when the
      // id is absent, which is what lets each check break out with the right id.
      ImageView btnFav = ViewBindings.findChildViewById(rootView, id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btn_need_help;
      Button btnNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnNeedHelp == null) {
        break missingId;
      }

      id = R.id.btn_review;
      Button btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.imv_driver_avatar;
      RoundedImageView imvDriverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvDriverAvatar == null) {
        break missingId;
      }

      id = R.id.imv_gender;
      ImageView imvGender = ViewBindings.findChildViewById(rootView, id);
      if (imvGender == null) {
        break missingId;
      }

      id = R.id.ly_bottomsheet_header;
      LinearLayout lyBottomsheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomsheetHeader == null) {
        break missingId;
      }

      id = R.id.ly_footer;
      LinearLayout lyFooter = ViewBindings.findChildViewById(rootView, id);
      if (lyFooter == null) {
        break missingId;
      }

      id = R.id.ly_tab_container;
      LinearLayout lyTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyTabContainer == null) {
        break missingId;
      }

      id = R.id.recycler_order_items;
      RecyclerView recyclerOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrderItems == null) {
        break missingId;
      }

      id = R.id.tab_container;
      TabLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driver_rating;
      TextView tvDriverRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverRating == null) {
        break missingId;
      }

      id = R.id.tv_receipt;
      TextView tvReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvReceipt == null) {
        break missingId;
      }

      id = R.id.tv_trip_time;
      TextView tvTripTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTime == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the cast repeats the one already done
      // for bottomSheet, so it cannot fail at this point.
      return new FragmentTripdetailCompletedBinding((LinearLayout) rootView, bottomSheet, btnFav,
          btnNeedHelp, btnReview, dividerTop, imvDriverAvatar, imvGender, lyBottomsheetHeader,
          lyFooter, lyTabContainer, recyclerOrderItems, tabContainer, tvDriverName, tvDriverRating,
          tvReceipt, tvTripTime);
    }
    // Reached only through a break; converts the numeric id to its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
