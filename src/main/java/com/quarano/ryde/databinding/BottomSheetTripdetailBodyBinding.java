/*
 * Holds typed references to the views of the trip-detail bottom sheet body layout, so callers can
 * reach them without repeated lookups. Callers get an instance through inflate, which inflates
 * R.layout.bottom_sheet_tripdetail_body and passes the new root to bind, or by calling bind
 * directly on a view tree that already holds that layout. bind resolves each child id in a fixed
 * order. It either builds the object with every reference filled in or throws on the first id it
 * cannot find, so a returned binding never has a null field. All references are final and are
 * never refreshed, so a binding stays tied to the one view tree it was built from.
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The only constructor
 * is private, so every instance comes from bind after all of its lookups have succeeded.
 */
public final class BottomSheetTripdetailBodyBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout. It is the same object as bottomSheetBody, so a
   * change made through either reference affects the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind assigns the root view itself here, which is why bind has no id
   * lookup for this field.
   */
  @NonNull
  public final LinearLayout bottomSheetBody;

  /**
   * The three RepeatGrayCircleBackground fields come from the ids circles, circles_2 and
   * circles_3. The declared field type decides the cast in bind, so if the layout puts another
   * view class at one of these ids, bind fails with a ClassCastException rather than the
   * missing-id error.
   */
  @NonNull
  public final RepeatGrayCircleBackground circles;

  @NonNull
  public final RepeatGrayCircleBackground circles2;

  @NonNull
  public final RepeatGrayCircleBackground circles3;

  /**
   * Declared as a plain View, so any view class at divider_top satisfies bind. Only View methods
   * are available on it without a further cast.
   */
  @NonNull
  public final View dividerTop;

  /**
   * imvAdditionalStop, imvAdditionalStop2 and imvEndLocation are typed TextView, while the other
   * imv fields are ImageView. bind casts each one to its declared type, so the layout must keep a
   * TextView at each of these three ids.
   */
  @NonNull
  public final TextView imvAdditionalStop;

  @NonNull
  public final TextView imvAdditionalStop2;

  @NonNull
  public final TextView imvEndLocation;

  /**
   * One member of a numbered set of three. The same numbering is used by lyReceiver,
   * tvReceiverAddress and tvReceiverContact: the field without a number maps to the id without a
   * suffix, and 2 and 3 map to ids ending in _2 and _3.
   */
  @NonNull
  public final ImageView imvInstructionReceiver;

  @NonNull
  public final ImageView imvInstructionReceiver2;

  @NonNull
  public final ImageView imvInstructionReceiver3;

  /**
   * The single sender counterpart of the receiver set. It pairs with lySender, tvSenderAddress and
   * tvSenderContact, none of which is numbered.
   */
  @NonNull
  public final ImageView imvInstructionSender;

  @NonNull
  public final ImageView imvPayment;

  /**
   * lyAdditionalStop, lyAdditionalStop2 and lyEndLocation are RelativeLayout, while every other ly
   * field is LinearLayout. Code that adds children to these three must give them
   * RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout lyAdditionalStop;

  @NonNull
  public final RelativeLayout lyAdditionalStop2;

  @NonNull
  public final RelativeLayout lyEndLocation;

  /**
   * Holds tvFareMayChange's container. It is a separate field, so the whole row can be shown or
   * hidden without touching the text view itself.
   */
  @NonNull
  public final LinearLayout lyFareMayChange;

  @NonNull
  public final LinearLayout lyImvAdditionalStop;

  @NonNull
  public final LinearLayout lyImvAdditionalStop2;

  @NonNull
  public final LinearLayout lyImvEndLocation;

  @NonNull
  public final LinearLayout lyNotes;

  @NonNull
  public final LinearLayout lyProofNotes;

  @NonNull
  public final LinearLayout lyReceiver;

  @NonNull
  public final LinearLayout lyReceiver2;

  @NonNull
  public final LinearLayout lyReceiver3;

  @NonNull
  public final LinearLayout lyRydeHireDescription;

  @NonNull
  public final LinearLayout lySender;

  @NonNull
  public final LinearLayout lyStart;

  /**
   * space, space0 and space2 are plain Views found at the ids space, space_0 and space_2. Like
   * dividerTop, any view class at those ids passes bind.
   */
  @NonNull
  public final View space;

  @NonNull
  public final View space0;

  @NonNull
  public final View space2;

  /**
   * An ImageView found by the id start. It is not a method and has no relation to lifecycle calls.
   */
  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView tvAdditionalLocation;

  @NonNull
  public final TextView tvAdditionalLocation2;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvEndLocation;

  /**
   * The end-time fields number all three members, mapping to tv_end_time_1, _2 and _3. This
   * differs from the receiver set, whose first member has no suffix.
   */
  @NonNull
  public final TextView tvEndTime1;

  @NonNull
  public final TextView tvEndTime2;

  @NonNull
  public final TextView tvEndTime3;

  /**
   * Looked up in bind by the id tv_fare_may_Change, whose capital C differs from the all-lowercase
   * ids around it. Renaming the id in the layout requires the same change in that lookup.
   */
  @NonNull
  public final TextView tvFareMayChange;

  @NonNull
  public final TextView tvNotes;

  /**
   * Found at tv_notes_1, separately from tvNotes at tv_notes. Both must exist in the layout for
   * bind to succeed.
   */
  @NonNull
  public final TextView tvNotes1;

  @NonNull
  public final TextView tvPassenger;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverAddress2;

  @NonNull
  public final TextView tvReceiverAddress3;

  @NonNull
  public final TextView tvReceiverContact;

  @NonNull
  public final TextView tvReceiverContact2;

  @NonNull
  public final TextView tvReceiverContact3;

  @NonNull
  public final TextView tvRydeHireDuration;

  @NonNull
  public final TextView tvSenderAddress;

  @NonNull
  public final TextView tvSenderContact;

  @NonNull
  public final TextView tvShareTrip;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Stores each reference unchanged and performs no checks, because bind has already proven every
   * argument non-null. The argument order must match the call in bind exactly. Many parameters
   * share a type, so swapping two TextView or LinearLayout arguments would still compile and would
   * attach the wrong view to a field.
   */
  private BottomSheetTripdetailBodyBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout bottomSheetBody, @NonNull final RepeatGrayCircleBackground circles,
      @NonNull final RepeatGrayCircleBackground circles2,
      @NonNull final RepeatGrayCircleBackground circles3, @NonNull final View dividerTop,
      @NonNull final TextView imvAdditionalStop, @NonNull final TextView imvAdditionalStop2,
      @NonNull final TextView imvEndLocation, @NonNull final ImageView imvInstructionReceiver,
      @NonNull final ImageView imvInstructionReceiver2,
      @NonNull final ImageView imvInstructionReceiver3,
      @NonNull final ImageView imvInstructionSender, @NonNull final ImageView imvPayment,
      @NonNull final RelativeLayout lyAdditionalStop,
      @NonNull final RelativeLayout lyAdditionalStop2, @NonNull final RelativeLayout lyEndLocation,
      @NonNull final LinearLayout lyFareMayChange,
      @NonNull final LinearLayout lyImvAdditionalStop,
      @NonNull final LinearLayout lyImvAdditionalStop2, @NonNull final LinearLayout lyImvEndLocation,
      @NonNull final LinearLayout lyNotes, @NonNull final LinearLayout lyProofNotes,
      @NonNull final LinearLayout lyReceiver, @NonNull final LinearLayout lyReceiver2,
      @NonNull final LinearLayout lyReceiver3,
      @NonNull final LinearLayout lyRydeHireDescription, @NonNull final LinearLayout lySender,
      @NonNull final LinearLayout lyStart, @NonNull final View space, @NonNull final View space0,
      @NonNull final View space2, @NonNull final ImageView start,
      @NonNull final TextView tvAdditionalLocation, @NonNull final TextView tvAdditionalLocation2,
      @NonNull final TextView tvCurrency, @NonNull final TextView tvEndLocation,
      @NonNull final TextView tvEndTime1, @NonNull final TextView tvEndTime2,
      @NonNull final TextView tvEndTime3, @NonNull final TextView tvFareMayChange,
      @NonNull final TextView tvNotes, @NonNull final TextView tvNotes1,
      @NonNull final TextView tvPassenger, @NonNull final TextView tvPaymentMethod,
      @NonNull final TextView tvPrice, @NonNull final TextView tvPriceType,
      @NonNull final TextView tvReceiverAddress, @NonNull final TextView tvReceiverAddress2,
      @NonNull final TextView tvReceiverAddress3, @NonNull final TextView tvReceiverContact,
      @NonNull final TextView tvReceiverContact2, @NonNull final TextView tvReceiverContact3,
      @NonNull final TextView tvRydeHireDuration, @NonNull final TextView tvSenderAddress,
      @NonNull final TextView tvSenderContact, @NonNull final TextView tvShareTrip,
      @NonNull final TextView tvStartLocation, @NonNull final TextView tvStartTime) {
    // bind passes the same object here and as bottomSheetBody.
    this.rootView = rootView;
    this.bottomSheetBody = bottomSheetBody;
    this.circles = circles;
    this.circles2 = circles2;
    this.circles3 = circles3;
    this.dividerTop = dividerTop;
    this.imvAdditionalStop = imvAdditionalStop;
    this.imvAdditionalStop2 = imvAdditionalStop2;
    this.imvEndLocation = imvEndLocation;
    this.imvInstructionReceiver = imvInstructionReceiver;
    this.imvInstructionReceiver2 = imvInstructionReceiver2;
    this.imvInstructionReceiver3 = imvInstructionReceiver3;
    this.imvInstructionSender = imvInstructionSender;
    this.imvPayment = imvPayment;
    this.lyAdditionalStop = lyAdditionalStop;
    this.lyAdditionalStop2 = lyAdditionalStop2;
    this.lyEndLocation = lyEndLocation;
    this.lyFareMayChange = lyFareMayChange;
    this.lyImvAdditionalStop = lyImvAdditionalStop;
    this.lyImvAdditionalStop2 = lyImvAdditionalStop2;
    this.lyImvEndLocation = lyImvEndLocation;
    this.lyNotes = lyNotes;
    this.lyProofNotes = lyProofNotes;
    this.lyReceiver = lyReceiver;
    this.lyReceiver2 = lyReceiver2;
    this.lyReceiver3 = lyReceiver3;
    this.lyRydeHireDescription = lyRydeHireDescription;
    this.lySender = lySender;
    this.lyStart = lyStart;
    this.space = space;
    this.space0 = space0;
    this.space2 = space2;
    this.start = start;
    this.tvAdditionalLocation = tvAdditionalLocation;
    this.tvAdditionalLocation2 = tvAdditionalLocation2;
    this.tvCurrency = tvCurrency;
    this.tvEndLocation = tvEndLocation;
    this.tvEndTime1 = tvEndTime1;
    this.tvEndTime2 = tvEndTime2;
    this.tvEndTime3 = tvEndTime3;
    this.tvFareMayChange = tvFareMayChange;
    this.tvNotes = tvNotes;
    this.tvNotes1 = tvNotes1;
    this.tvPassenger = tvPassenger;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPrice = tvPrice;
    this.tvPriceType = tvPriceType;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverAddress2 = tvReceiverAddress2;
    this.tvReceiverAddress3 = tvReceiverAddress3;
    this.tvReceiverContact = tvReceiverContact;
    this.tvReceiverContact2 = tvReceiverContact2;
    this.tvReceiverContact3 = tvReceiverContact3;
    this.tvRydeHireDuration = tvRydeHireDuration;
    this.tvSenderAddress = tvSenderAddress;
    this.tvSenderContact = tvSenderContact;
    this.tvShareTrip = tvShareTrip;
    this.tvStartLocation = tvStartLocation;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Returns the same LinearLayout every time. After inflate(inflater), this view has no parent
   * until the caller adds it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout_ attributes in the XML therefore
   * have no parent to build LayoutParams from, and the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static BottomSheetTripdetailBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false for attachToRoot to LayoutInflater and then calls addView itself, so the
   * view returned is the layout's own root rather than parent. Passing parent still lets the
   * inflater build LayoutParams that fit it. When attachToParent is true, parent must be non-null,
   * or the addView call throws a NullPointerException.
   */
  @NonNull
  public static BottomSheetTripdetailBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_tripdetail_body, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. If bind then throws, the inflated root stays attached
      // to parent.
      parent.addView(root);
    }
    // bind receives the new root, not parent, so its lookups only search views inside this layout.
    return bind(root);
  }

  /**
   * Preconditions: rootView must be a LinearLayout, and every id looked up below must exist
   * beneath it. ViewBindings.findChildViewById searches the children of rootView rather than
   * rootView itself, which is why the root is taken by a cast instead of a lookup.
   */
  @NonNull
  public static BottomSheetTripdetailBodyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives the break. At the throw it holds
    // the id of the lookup that returned null.
    int id;
    // Any missing view breaks out of this block to the exception after it. Reaching the return
    // inside the block means every lookup found a view.
    missingId: {
      // The cast runs before any lookup, so a root of another class fails with a
      // ClassCastException before any id is checked.
      LinearLayout bottomSheetBody = (LinearLayout) rootView;

      // Lookups run in this fixed order, and only the first failure is reported. For example, if
      // both circles_2 and tv_price are absent, bind stops at circles_2 and names only that id,
      // and tv_price shows up only after circles_2 is restored.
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

      id = R.id.circles_3;
      RepeatGrayCircleBackground circles3 = ViewBindings.findChildViewById(rootView, id);
      if (circles3 == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.imv_additional_stop;
      // The result is cast to TextView when it is assigned. A non-null view of another class at
      // this id throws a ClassCastException here instead of breaking out.
      TextView imvAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (imvAdditionalStop == null) {
        break missingId;
      }

      id = R.id.imv_additional_stop_2;
      TextView imvAdditionalStop2 = ViewBindings.findChildViewById(rootView, id);
      if (imvAdditionalStop2 == null) {
        break missingId;
      }

      id = R.id.imv_end_location;
      TextView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvEndLocation == null) {
        break missingId;
      }

      id = R.id.imv_instruction_receiver;
      ImageView imvInstructionReceiver = ViewBindings.findChildViewById(rootView, id);
      if (imvInstructionReceiver == null) {
        break missingId;
      }

      id = R.id.imv_instruction_receiver_2;
      ImageView imvInstructionReceiver2 = ViewBindings.findChildViewById(rootView, id);
      if (imvInstructionReceiver2 == null) {
        break missingId;
      }

      id = R.id.imv_instruction_receiver_3;
      ImageView imvInstructionReceiver3 = ViewBindings.findChildViewById(rootView, id);
      if (imvInstructionReceiver3 == null) {
        break missingId;
      }

      id = R.id.imv_instruction_sender;
      ImageView imvInstructionSender = ViewBindings.findChildViewById(rootView, id);
      if (imvInstructionSender == null) {
        break missingId;
      }

      id = R.id.imv_payment;
      ImageView imvPayment = ViewBindings.findChildViewById(rootView, id);
      if (imvPayment == null) {
        break missingId;
      }

      id = R.id.ly_additional_stop;
      RelativeLayout lyAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (lyAdditionalStop == null) {
        break missingId;
      }

      id = R.id.ly_additional_stop_2;
      RelativeLayout lyAdditionalStop2 = ViewBindings.findChildViewById(rootView, id);
      if (lyAdditionalStop2 == null) {
        break missingId;
      }

      id = R.id.ly_end_location;
      RelativeLayout lyEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyEndLocation == null) {
        break missingId;
      }

      id = R.id.ly_fare_may_change;
      LinearLayout lyFareMayChange = ViewBindings.findChildViewById(rootView, id);
      if (lyFareMayChange == null) {
        break missingId;
      }

      id = R.id.ly_imv_additional_stop;
      LinearLayout lyImvAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (lyImvAdditionalStop == null) {
        break missingId;
      }

      id = R.id.ly_imv_additional_stop_2;
      LinearLayout lyImvAdditionalStop2 = ViewBindings.findChildViewById(rootView, id);
      if (lyImvAdditionalStop2 == null) {
        break missingId;
      }

      id = R.id.ly_imv_end_location;
      LinearLayout lyImvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyImvEndLocation == null) {
        break missingId;
      }

      id = R.id.ly_notes;
      LinearLayout lyNotes = ViewBindings.findChildViewById(rootView, id);
      if (lyNotes == null) {
        break missingId;
      }

      id = R.id.ly_proof_notes;
      LinearLayout lyProofNotes = ViewBindings.findChildViewById(rootView, id);
      if (lyProofNotes == null) {
        break missingId;
      }

      id = R.id.ly_receiver;
      LinearLayout lyReceiver = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver == null) {
        break missingId;
      }

      id = R.id.ly_receiver_2;
      LinearLayout lyReceiver2 = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver2 == null) {
        break missingId;
      }

      id = R.id.ly_receiver_3;
      LinearLayout lyReceiver3 = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver3 == null) {
        break missingId;
      }

      id = R.id.ly_ryde_hire_description;
      LinearLayout lyRydeHireDescription = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeHireDescription == null) {
        break missingId;
      }

      id = R.id.ly_sender;
      LinearLayout lySender = ViewBindings.findChildViewById(rootView, id);
      if (lySender == null) {
        break missingId;
      }

      id = R.id.ly_start;
      LinearLayout lyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyStart == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_0;
      View space0 = ViewBindings.findChildViewById(rootView, id);
      if (space0 == null) {
        break missingId;
      }

      id = R.id.space_2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tv_additional_location;
      TextView tvAdditionalLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalLocation == null) {
        break missingId;
      }

      id = R.id.tv_additional_location_2;
      TextView tvAdditionalLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalLocation2 == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_end_location;
      TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tv_end_time_1;
      TextView tvEndTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime1 == null) {
        break missingId;
      }

      id = R.id.tv_end_time_2;
      TextView tvEndTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime2 == null) {
        break missingId;
      }

      id = R.id.tv_end_time_3;
      TextView tvEndTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime3 == null) {
        break missingId;
      }

      // Note the capital C in this id. The lookup must use the id exactly as it is declared in the
      // layout.
      id = R.id.tv_fare_may_Change;
      TextView tvFareMayChange = ViewBindings.findChildViewById(rootView, id);
      if (tvFareMayChange == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_notes_1;
      TextView tvNotes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes1 == null) {
        break missingId;
      }

      id = R.id.tv_passenger;
      TextView tvPassenger = ViewBindings.findChildViewById(rootView, id);
      if (tvPassenger == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // tv_priceType and tv_rydeHireDuration use mixed case inside their ids, unlike most ids
      // here, so edits to those names must keep the lookup and the layout in step.
      id = R.id.tv_priceType;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tv_receiver_address;
      TextView tvReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress == null) {
        break missingId;
      }

      id = R.id.tv_receiver_address_2;
      TextView tvReceiverAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress2 == null) {
        break missingId;
      }

      id = R.id.tv_receiver_address_3;
      TextView tvReceiverAddress3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress3 == null) {
        break missingId;
      }

      id = R.id.tv_receiver_contact;
      TextView tvReceiverContact = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverContact == null) {
        break missingId;
      }

      id = R.id.tv_receiver_contact_2;
      TextView tvReceiverContact2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverContact2 == null) {
        break missingId;
      }

      id = R.id.tv_receiver_contact_3;
      TextView tvReceiverContact3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverContact3 == null) {
        break missingId;
      }

      id = R.id.tv_rydeHireDuration;
      TextView tvRydeHireDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRydeHireDuration == null) {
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

      id = R.id.tv_share_trip;
      TextView tvShareTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTrip == null) {
        break missingId;
      }

      id = R.id.tv_start_location;
      TextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // rootView is passed twice, cast again for the root and once more as the already-cast
      // bottomSheetBody, so both fields refer to one object.
      return new BottomSheetTripdetailBodyBinding((LinearLayout) rootView, bottomSheetBody, circles,
          circles2, circles3, dividerTop, imvAdditionalStop, imvAdditionalStop2, imvEndLocation,
          imvInstructionReceiver, imvInstructionReceiver2, imvInstructionReceiver3,
          imvInstructionSender, imvPayment, lyAdditionalStop, lyAdditionalStop2, lyEndLocation,
          lyFareMayChange, lyImvAdditionalStop, lyImvAdditionalStop2, lyImvEndLocation, lyNotes,
          lyProofNotes, lyReceiver, lyReceiver2, lyReceiver3, lyRydeHireDescription, lySender,
          lyStart, space, space0, space2, start, tvAdditionalLocation, tvAdditionalLocation2,
          tvCurrency, tvEndLocation, tvEndTime1, tvEndTime2, tvEndTime3, tvFareMayChange, tvNotes,
          tvNotes1, tvPassenger, tvPaymentMethod, tvPrice, tvPriceType, tvReceiverAddress,
          tvReceiverAddress2, tvReceiverAddress3, tvReceiverContact, tvReceiverContact2,
          tvReceiverContact3, tvRydeHireDuration, tvSenderAddress, tvSenderContact, tvShareTrip,
          tvStartLocation, tvStartTime);
    }
    // Turns the failed int id into its resource name in package:type/entry form. For example, a
    // failed tv_price lookup yields a name ending in id/tv_price, which can be searched for in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers that want to handle an
    // incomplete layout must catch that type. When this is reached through inflate with
    // attachToParent true, the root has already been added to parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
