/*
 * Gives typed access to the views of the trip details layout: a LinearLayout root holding route
 * markers, sender and receiver rows, price, payment and timing texts, and an included fare-details
 * block. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated root to bind, and both routes end in bind. bind looks up each child by id in a
 * fixed order and calls the private constructor only once every lookup has succeeded. If an id is
 * absent, it stops at the first one and throws a NullPointerException naming that resource. The
 * object keeps only final references, so after binding no view is looked up again.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.customui.RepeatGrayCircleBackground;

public final class V5LayoutTripDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the exact view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RepeatGrayCircleBackground circles;

  @NonNull
  public final RepeatGrayCircleBackground circles2;

  @NonNull
  public final TextView end;

  @NonNull
  public final TextView end2;

  @NonNull
  public final ImageView imvReceipt;

  @NonNull
  public final RelativeLayout lyAdditionalStop;

  /**
   * Holds the binding built for the included fare-details block rather than the View itself; bind
   * finds that view and wraps it with V5ViewTripNumberBinding.bind.
   */
  @NonNull
  public final V5ViewTripNumberBinding lyFareDetails;

  @NonNull
  public final LinearLayout lyReceiver;

  @NonNull
  public final LinearLayout lyRydeHireHour;

  @NonNull
  public final LinearLayout lyRydeHireRules;

  @NonNull
  public final LinearLayout lySender;

  @NonNull
  public final View space;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView tvBookingTime;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverContact;

  @NonNull
  public final TextView tvSenderAddress;

  @NonNull
  public final TextView tvSenderContact;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView txtEndLocation;

  @NonNull
  public final TextView txtEndLocation2;

  @NonNull
  public final TextView txtOriginPrice;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceType;

  @NonNull
  public final TextView txtStartLocation;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor stores the references without checking them again.
   */
  private V5LayoutTripDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RepeatGrayCircleBackground circles, @NonNull RepeatGrayCircleBackground circles2,
      @NonNull TextView end, @NonNull TextView end2, @NonNull ImageView imvReceipt,
      @NonNull RelativeLayout lyAdditionalStop, @NonNull V5ViewTripNumberBinding lyFareDetails,
      @NonNull LinearLayout lyReceiver, @NonNull LinearLayout lyRydeHireHour,
      @NonNull LinearLayout lyRydeHireRules, @NonNull LinearLayout lySender, @NonNull View space,
      @NonNull ImageView start, @NonNull TextView tvBookingTime, @NonNull TextView tvPayment,
      @NonNull TextView tvReceiverAddress, @NonNull TextView tvReceiverContact,
      @NonNull TextView tvSenderAddress, @NonNull TextView tvSenderContact,
      @NonNull TextView tvShare, @NonNull TextView tvStartTime, @NonNull TextView txtEndLocation,
      @NonNull TextView txtEndLocation2, @NonNull TextView txtOriginPrice,
      @NonNull TextView txtPrice, @NonNull TextView txtPriceType,
      @NonNull TextView txtStartLocation) {
    this.rootView = rootView;
    this.circles = circles;
    this.circles2 = circles2;
    this.end = end;
    this.end2 = end2;
    this.imvReceipt = imvReceipt;
    this.lyAdditionalStop = lyAdditionalStop;
    this.lyFareDetails = lyFareDetails;
    this.lyReceiver = lyReceiver;
    this.lyRydeHireHour = lyRydeHireHour;
    this.lyRydeHireRules = lyRydeHireRules;
    this.lySender = lySender;
    this.space = space;
    this.start = start;
    this.tvBookingTime = tvBookingTime;
    this.tvPayment = tvPayment;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverContact = tvReceiverContact;
    this.tvSenderAddress = tvSenderAddress;
    this.tvSenderContact = tvSenderContact;
    this.tvShare = tvShare;
    this.tvStartTime = tvStartTime;
    this.txtEndLocation = txtEndLocation;
    this.txtEndLocation2 = txtEndLocation2;
    this.txtOriginPrice = txtOriginPrice;
    this.txtPrice = txtPrice;
    this.txtPriceType = txtPriceType;
    this.txtStartLocation = txtStartLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static V5LayoutTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static V5LayoutTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: parent still supplies the root's layout params,
    // and LayoutInflater then returns the inflated layout itself, not parent as it would when
    // attaching, so root is the view bind expects.
    View root = inflater.inflate(R.layout.v5_layout_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing, the exception is thrown with the
    // inflated view already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants carry every id below;
   * ViewBindings.findChildViewById searches only below rootView, never rootView itself, and each
   * found view is cast to the declared type on assignment, so a view of another class throws
   * ClassCastException.
   */
  @NonNull
  public static V5LayoutTripDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id it is about to look up into id first, so when a lookup returns null
    // and breaks out of this block, id still names the missing view. Lookups run top to bottom and
    // stop at the first miss, so later ids are never checked.
    missingId: {
      id = R.id.circles;
      RepeatGrayCircleBackground circles = ViewBindings.findChildViewById(rootView, id);
      if (circles == null) {
        break missingId;
      }

      id = R.id.circles_2;
      RepeatGrayCircleBackground circles2 = ViewBindings.findChildViewById(rootView, id);
      if (circles2 == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.end_2;
      TextView end2 = ViewBindings.findChildViewById(rootView, id);
      if (end2 == null) {
        break missingId;
      }

      id = R.id.imv_receipt;
      ImageView imvReceipt = ViewBindings.findChildViewById(rootView, id);
      if (imvReceipt == null) {
        break missingId;
      }

      id = R.id.ly_additional_stop;
      RelativeLayout lyAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (lyAdditionalStop == null) {
        break missingId;
      }

      id = R.id.ly_fare_details;
      // Found as a plain View and handed to V5ViewTripNumberBinding.bind only after the null
      // check, so that call never receives null.
      View lyFareDetails = ViewBindings.findChildViewById(rootView, id);
      if (lyFareDetails == null) {
        break missingId;
      }
      V5ViewTripNumberBinding binding_lyFareDetails = V5ViewTripNumberBinding.bind(lyFareDetails);

      id = R.id.ly_receiver;
      LinearLayout lyReceiver = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver == null) {
        break missingId;
      }

      id = R.id.ly_ryde_hire_hour;
      LinearLayout lyRydeHireHour = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeHireHour == null) {
        break missingId;
      }

      id = R.id.ly_ryde_hire_rules;
      LinearLayout lyRydeHireRules = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeHireRules == null) {
        break missingId;
      }

      id = R.id.ly_sender;
      LinearLayout lySender = ViewBindings.findChildViewById(rootView, id);
      if (lySender == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tv_booking_time;
      TextView tvBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTime == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_receiver_address;
      TextView tvReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress == null) {
        break missingId;
      }

      id = R.id.tv_receiver_contact;
      TextView tvReceiverContact = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverContact == null) {
        break missingId;
      }

      id = R.id.tv_sender_address;
      TextView tvSenderAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderAddress == null) {
        break missingId;
      }

      id = R.id.tv_sender_contact;
      TextView tvSenderContact = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderContact == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.txt_end_location;
      TextView txtEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtEndLocation == null) {
        break missingId;
      }

      id = R.id.txt_end_location_2;
      TextView txtEndLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (txtEndLocation2 == null) {
        break missingId;
      }

      id = R.id.txt_origin_price;
      TextView txtOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOriginPrice == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_price_type;
      TextView txtPriceType = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceType == null) {
        break missingId;
      }

      id = R.id.txt_start_location;
      TextView txtStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtStartLocation == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast throws ClassCastException if rootView
      // is some other ViewGroup that still contains every id.
      return new V5LayoutTripDetailsBinding((LinearLayout) rootView, circles, circles2, end, end2,
          imvReceipt, lyAdditionalStop, binding_lyFareDetails, lyReceiver, lyRydeHireHour,
          lyRydeHireRules, lySender, space, start, tvBookingTime, tvPayment, tvReceiverAddress,
          tvReceiverContact, tvSenderAddress, tvSenderContact, tvShare, tvStartTime, txtEndLocation,
          txtEndLocation2, txtOriginPrice, txtPrice, txtPriceType, txtStartLocation);
    }
    // Turns the numeric id into its resource name: for example, if circles and circles_2 are found
    // but end is not, id still holds R.id.end and the message ends with package:id/end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
