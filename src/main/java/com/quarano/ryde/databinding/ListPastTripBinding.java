/*
 * Gives typed, final references to the root and the 29 child views of the list_past_trip layout,
 * so code that fills a past-trip row can reach each view without doing its own ID lookups. Both
 * inflate overloads build the layout and pass its root to bind. bind can also be called alone on a
 * view tree already inflated from that layout. bind resolves each child ID in a fixed order and
 * hands all of the views to the private constructor, so a binding exists only once every view has
 * been found, and it stays tied to that one tree.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.mvvm.utils.swipelayout.SwipeItemLayout;
import com.galvedex.ryde.utils.CustomRatingBarSmall;

public final class ListPastTripBinding implements ViewBinding {
  /**
   * Root of the bound tree: the very view passed to bind, cast to LinearLayout, and the object
   * getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor sets each public field exactly once from the view bind found under the
   * matching ID, and none can be null once a binding exists, because bind throws before
   * construction if any lookup fails. Each field name is its ID in camel case, so cv_trip gives
   * cvTrip and tv_rateThisTrip gives tvRateThisTrip.
   */
  @NonNull
  public final CardView cvTrip;

  @NonNull
  public final ImageView imvBoostedLabel;

  @NonNull
  public final ImageView imvDottedLine;

  @NonNull
  public final ImageView imvEndLocation;

  @NonNull
  public final ImageView imvPayment;

  @NonNull
  public final ImageView imvSlideGesture;

  @NonNull
  public final LinearLayout lyBookAgain;

  @NonNull
  public final LinearLayout lyRatingBar;

  @NonNull
  public final LinearLayout lyRequestDestination;

  @NonNull
  public final LinearLayout lyRydepay;

  @NonNull
  public final LinearLayout lyTooltip;

  /**
   * Found by R.id.myRatingBar. The assignment in bind casts the found view to
   * CustomRatingBarSmall, so a view of another type under that ID throws ClassCastException there;
   * the same holds for swipeLayout and SwipeItemLayout.
   */
  @NonNull
  public final CustomRatingBarSmall myRatingBar;

  @NonNull
  public final TextView rightMenu;

  @NonNull
  public final SwipeItemLayout swipeLayout;

  @NonNull
  public final TextView textviewActivitysaveSpeedSegmentMain;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEndPlace;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvRateLabel;

  @NonNull
  public final TextView tvRateThisTrip;

  @NonNull
  public final TextView tvStartPlace;

  @NonNull
  public final TextView tvTagType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToggleBusiness;

  @NonNull
  public final TextView tvTripStatus;

  /**
   * Private, so bind is the only way to get an instance; it receives views that are already
   * checked and only stores them, doing no lookups itself.
   */
  private ListPastTripBinding(@NonNull LinearLayout rootView, @NonNull CardView cvTrip,
      @NonNull ImageView imvBoostedLabel, @NonNull ImageView imvDottedLine,
      @NonNull ImageView imvEndLocation, @NonNull ImageView imvPayment,
      @NonNull ImageView imvSlideGesture, @NonNull LinearLayout lyBookAgain,
      @NonNull LinearLayout lyRatingBar, @NonNull LinearLayout lyRequestDestination,
      @NonNull LinearLayout lyRydepay, @NonNull LinearLayout lyTooltip,
      @NonNull CustomRatingBarSmall myRatingBar, @NonNull TextView rightMenu,
      @NonNull SwipeItemLayout swipeLayout,
      @NonNull TextView textviewActivitysaveSpeedSegmentMain, @NonNull TextView tvDate,
      @NonNull TextView tvDistance, @NonNull TextView tvEndPlace, @NonNull TextView tvHeader,
      @NonNull TextView tvPayment, @NonNull TextView tvPrice, @NonNull TextView tvPriceType,
      @NonNull TextView tvRateLabel, @NonNull TextView tvRateThisTrip,
      @NonNull TextView tvStartPlace, @NonNull TextView tvTagType, @NonNull TextView tvTime,
      @NonNull TextView tvToggleBusiness, @NonNull TextView tvTripStatus) {
    this.rootView = rootView;
    this.cvTrip = cvTrip;
    this.imvBoostedLabel = imvBoostedLabel;
    this.imvDottedLine = imvDottedLine;
    this.imvEndLocation = imvEndLocation;
    this.imvPayment = imvPayment;
    this.imvSlideGesture = imvSlideGesture;
    this.lyBookAgain = lyBookAgain;
    this.lyRatingBar = lyRatingBar;
    this.lyRequestDestination = lyRequestDestination;
    this.lyRydepay = lyRydepay;
    this.lyTooltip = lyTooltip;
    this.myRatingBar = myRatingBar;
    this.rightMenu = rightMenu;
    this.swipeLayout = swipeLayout;
    this.textviewActivitysaveSpeedSegmentMain = textviewActivitysaveSpeedSegmentMain;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvEndPlace = tvEndPlace;
    this.tvHeader = tvHeader;
    this.tvPayment = tvPayment;
    this.tvPrice = tvPrice;
    this.tvPriceType = tvPriceType;
    this.tvRateLabel = tvRateLabel;
    this.tvRateThisTrip = tvRateThisTrip;
    this.tvStartPlace = tvStartPlace;
    this.tvTagType = tvTagType;
    this.tvTime = tvTime;
    this.tvToggleBusiness = tvToggleBusiness;
    this.tvTripStatus = tvTripStatus;
  }

  /**
   * Fulfils ViewBinding and always returns the LinearLayout that was given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a detached row: it passes a null parent and false, so the layout's root layout
   * attributes get no parent LayoutParams and nothing is attached.
   */
  @NonNull
  public static ListPastTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates list_past_trip and binds it; parent may be null only when attachToParent is false,
   * because a true flag calls parent.addView.
   */
  @NonNull
  public static ListPastTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Passing parent with false still lets it build LayoutParams
    // for the root, while attaching is left to the explicit addView below, so bind receives the
    // inflated row root rather than parent.
    View root = inflater.inflate(R.layout.list_past_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that rootView holds every required child and wraps them. It throws NullPointerException
   * naming the first absent ID, or ClassCastException if rootView or a found child has the wrong
   * type.
   */
  @NonNull
  public static ListPastTripBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: any failed lookup breaks out to the shared error path below, while success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in field order, and if several IDs are missing only the first in this order is
      // reported; with both tv_date and tv_time absent, the message names tv_date.
      id = R.id.cv_trip;
      CardView cvTrip = ViewBindings.findChildViewById(rootView, id);
      if (cvTrip == null) {
        break missingId;
      }

      id = R.id.imv_boosted_label;
      ImageView imvBoostedLabel = ViewBindings.findChildViewById(rootView, id);
      if (imvBoostedLabel == null) {
        break missingId;
      }

      id = R.id.imv_dotted_line;
      ImageView imvDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (imvDottedLine == null) {
        break missingId;
      }

      id = R.id.imvEndLocation;
      ImageView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvEndLocation == null) {
        break missingId;
      }

      id = R.id.imv_payment;
      ImageView imvPayment = ViewBindings.findChildViewById(rootView, id);
      if (imvPayment == null) {
        break missingId;
      }

      id = R.id.imv_slide_gesture;
      ImageView imvSlideGesture = ViewBindings.findChildViewById(rootView, id);
      if (imvSlideGesture == null) {
        break missingId;
      }

      id = R.id.ly_book_again;
      LinearLayout lyBookAgain = ViewBindings.findChildViewById(rootView, id);
      if (lyBookAgain == null) {
        break missingId;
      }

      id = R.id.ly_ratingBar;
      LinearLayout lyRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (lyRatingBar == null) {
        break missingId;
      }

      id = R.id.ly_request_destination;
      LinearLayout lyRequestDestination = ViewBindings.findChildViewById(rootView, id);
      if (lyRequestDestination == null) {
        break missingId;
      }

      id = R.id.ly_rydepay;
      LinearLayout lyRydepay = ViewBindings.findChildViewById(rootView, id);
      if (lyRydepay == null) {
        break missingId;
      }

      id = R.id.ly_tooltip;
      LinearLayout lyTooltip = ViewBindings.findChildViewById(rootView, id);
      if (lyTooltip == null) {
        break missingId;
      }

      id = R.id.myRatingBar;
      CustomRatingBarSmall myRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (myRatingBar == null) {
        break missingId;
      }

      id = R.id.right_menu;
      TextView rightMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightMenu == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeItemLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.textview_activitysave_speed_segment_main;
      TextView textviewActivitysaveSpeedSegmentMain = ViewBindings.findChildViewById(rootView, id);
      if (textviewActivitysaveSpeedSegmentMain == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_endPlace;
      TextView tvEndPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPlace == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_priceType;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tv_rate_label;
      TextView tvRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_rateThisTrip;
      TextView tvRateThisTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvRateThisTrip == null) {
        break missingId;
      }

      id = R.id.tv_startPlace;
      TextView tvStartPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPlace == null) {
        break missingId;
      }

      id = R.id.tv_tag_type;
      TextView tvTagType = ViewBindings.findChildViewById(rootView, id);
      if (tvTagType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_toggle_business;
      TextView tvToggleBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleBusiness == null) {
        break missingId;
      }

      id = R.id.tv_tripStatus;
      TextView tvTripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTripStatus == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ListPastTripBinding((LinearLayout) rootView, cvTrip, imvBoostedLabel, imvDottedLine,
          imvEndLocation, imvPayment, imvSlideGesture, lyBookAgain, lyRatingBar,
          lyRequestDestination, lyRydepay, lyTooltip, myRatingBar, rightMenu, swipeLayout,
          textviewActivitysaveSpeedSegmentMain, tvDate, tvDistance, tvEndPlace, tvHeader, tvPayment,
          tvPrice, tvPriceType, tvRateLabel, tvRateThisTrip, tvStartPlace, tvTagType, tvTime,
          tvToggleBusiness, tvTripStatus);
    }
    // getResourceName turns the int ID into its package:type/name form for a readable message. The
    // local can reuse the label's name because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
