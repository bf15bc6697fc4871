/*
 * Gives typed, null-checked handles to every named view in the trip-detail layout, so callers
 * reach them as fields instead of searching by ID. Control enters through either inflate overload,
 * which builds the tree from R.layout.layout_trip_detail, can add it to a parent, and hands the
 * root to bind. bind can also be called directly on a tree that is already inflated. It resolves
 * each child ID, throws a NullPointerException naming the first absent ID, and otherwise passes
 * every view to the private constructor. All fields are final and set once, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Implements ViewBinding, so generic code can get the root through getRoot without knowing this
 * layout. The constructor is private, so instances only come from bind, called directly or through
 * inflate. Every instance is therefore paired with a tree that passed all the lookup checks.
 */
public final class LayoutTripDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot. bind casts it to
   * LinearLayout, so a root of another type fails with ClassCastException before any child lookup
   * runs.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView. bind assigns it from the cast root rather than looking
   * it up by ID, so changing its visibility or children changes the whole layout.
   */
  @NonNull
  public final LinearLayout bottomSheetBody;

  /**
   * The three buttons are resolved by ID from anywhere below the root. A layout that lacks any of
   * them makes bind throw rather than leaving the field null.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnReview;

  /**
   * Three separate RepeatGrayCircleBackground views, resolved by the IDs circles, circles_2 and
   * circles_3. The field names drop the underscore, but lookup matches by ID only.
   */
  @NonNull
  public final RepeatGrayCircleBackground circles;

  @NonNull
  public final RepeatGrayCircleBackground circles2;

  @NonNull
  public final RepeatGrayCircleBackground circles3;

  /**
   * Declared as plain View, so only View methods are available through this field. If the layout
   * element is a more specific type, callers must cast it themselves.
   */
  @NonNull
  public final View dividerTop;

  /**
   * Held as TextView. Assigning from the generic lookup casts to this type, so an element of
   * another type fails in bind with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final TextView imvAdditionalStop;

  @NonNull
  public final TextView imvAdditionalStop2;

  @NonNull
  public final TextView imvEndLocation;

  /**
   * Receiver images come in three numbered copies, alongside numbered receiver containers,
   * addresses, contacts and end times. Each copy is an independent field, so code that handles
   * several receivers must address each suffix by name.
   */
  @NonNull
  public final ImageView imvInstructionReceiver;

  @NonNull
  public final ImageView imvInstructionReceiver2;

  @NonNull
  public final ImageView imvInstructionReceiver3;

  @NonNull
  public final ImageView imvInstructionSender;

  @NonNull
  public final ImageView imvPayment;

  /**
   * The additional-stop and end-location containers are RelativeLayout, while the other ly fields
   * are LinearLayout. Code that sets layout params on their children must use
   * RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout lyAdditionalStop;

  @NonNull
  public final RelativeLayout lyAdditionalStop2;

  @NonNull
  public final RelativeLayout lyEndLocation;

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
  public final LinearLayout lySafety;

  @NonNull
  public final LinearLayout lySender;

  @NonNull
  public final LinearLayout lyShareTrip;

  @NonNull
  public final LinearLayout lyStart;

  @NonNull
  public final LinearLayout lyTipDriver;

  /**
   * The three spacers are plain View references. bind still requires each one to exist, so
   * removing one from the layout breaks binding even though nothing else in this class uses it.
   */
  @NonNull
  public final View space;

  @NonNull
  public final View space0;

  @NonNull
  public final View space2;

  /**
   * The name comes straight from the ID start. This is an ImageView, separate from the lyStart
   * container.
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
   * Three end-time labels numbered 1 to 3, with IDs tv_end_time_1 to tv_end_time_3. There is no
   * unnumbered tvEndTime, unlike the receiver fields, where the first copy has no suffix.
   */
  @NonNull
  public final TextView tvEndTime1;

  @NonNull
  public final TextView tvEndTime2;

  @NonNull
  public final TextView tvEndTime3;

  @NonNull
  public final TextView tvFareMayChange;

  @NonNull
  public final TextView tvNotes;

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
  public final TextView tvSenderAddress;

  @NonNull
  public final TextView tvSenderContact;

  @NonNull
  public final TextView tvShareTrip;

  @NonNull
  public final TextView tvShowReceipt;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTipDesc;

  @NonNull
  public final TextView tvTipDriver;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Takes views that bind has already resolved and checked. The parameter order must stay in step
   * with the argument list at the single call in bind. Many parameters share a type, so a swap
   * would compile but store the wrong views.
   */
  private LayoutTripDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetBody, @NonNull Button btnCancel, @NonNull Button btnEdit,
      @NonNull Button btnReview, @NonNull RepeatGrayCircleBackground circles,
      @NonNull RepeatGrayCircleBackground circles2, @NonNull RepeatGrayCircleBackground circles3,
      @NonNull View dividerTop, @NonNull TextView imvAdditionalStop,
      @NonNull TextView imvAdditionalStop2, @NonNull TextView imvEndLocation,
      @NonNull ImageView imvInstructionReceiver, @NonNull ImageView imvInstructionReceiver2,
      @NonNull ImageView imvInstructionReceiver3, @NonNull ImageView imvInstructionSender,
      @NonNull ImageView imvPayment, @NonNull RelativeLayout lyAdditionalStop,
      @NonNull RelativeLayout lyAdditionalStop2, @NonNull RelativeLayout lyEndLocation,
      @NonNull LinearLayout lyFareMayChange, @NonNull LinearLayout lyImvAdditionalStop,
      @NonNull LinearLayout lyImvAdditionalStop2, @NonNull LinearLayout lyImvEndLocation,
      @NonNull LinearLayout lyNotes, @NonNull LinearLayout lyProofNotes,
      @NonNull LinearLayout lyReceiver, @NonNull LinearLayout lyReceiver2,
      @NonNull LinearLayout lyReceiver3, @NonNull LinearLayout lySafety,
      @NonNull LinearLayout lySender, @NonNull LinearLayout lyShareTrip,
      @NonNull LinearLayout lyStart, @NonNull LinearLayout lyTipDriver, @NonNull View space,
      @NonNull View space0, @NonNull View space2, @NonNull ImageView start,
      @NonNull TextView tvAdditionalLocation, @NonNull TextView tvAdditionalLocation2,
      @NonNull TextView tvCurrency, @NonNull TextView tvEndLocation, @NonNull TextView tvEndTime1,
      @NonNull TextView tvEndTime2, @NonNull TextView tvEndTime3, @NonNull TextView tvFareMayChange,
      @NonNull TextView tvNotes, @NonNull TextView tvNotes1, @NonNull TextView tvPassenger,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvPrice, @NonNull TextView tvPriceType,
      @NonNull TextView tvReceiverAddress, @NonNull TextView tvReceiverAddress2,
      @NonNull TextView tvReceiverAddress3, @NonNull TextView tvReceiverContact,
      @NonNull TextView tvReceiverContact2, @NonNull TextView tvReceiverContact3,
      @NonNull TextView tvSenderAddress, @NonNull TextView tvSenderContact,
      @NonNull TextView tvShareTrip, @NonNull TextView tvShowReceipt,
      @NonNull TextView tvStartLocation, @NonNull TextView tvStartTime,
      @NonNull TextView tvTipDesc, @NonNull TextView tvTipDriver, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.bottomSheetBody = bottomSheetBody;
    this.btnCancel = btnCancel;
    this.btnEdit = btnEdit;
    this.btnReview = btnReview;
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
    this.lySafety = lySafety;
    this.lySender = lySender;
    this.lyShareTrip = lyShareTrip;
    this.lyStart = lyStart;
    this.lyTipDriver = lyTipDriver;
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
    this.tvSenderAddress = tvSenderAddress;
    this.tvSenderContact = tvSenderContact;
    this.tvShareTrip = tvShareTrip;
    this.tvShowReceipt = tvShowReceipt;
    this.tvStartLocation = tvStartLocation;
    this.tvStartTime = tvStartTime;
    this.tvTipDesc = tvTipDesc;
    this.tvTipDriver = tvTipDriver;
    this.tvTipTitle = tvTipTitle;
  }

  /**
   * Returns the stored root rather than bottomSheetBody, though both point to the same
   * LinearLayout. The LinearLayout return type narrows the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent to build layout params from. The caller
   * must add the returned root to a container itself.
   */
  @NonNull
  public static LayoutTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the attach branch in the other
    // overload never runs on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the code calls
   * parent.addView on it. Passing a parent with attachToParent false still lets the inflater build
   * layout params from that parent without adding the view.
   */
  @NonNull
  public static LayoutTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root instead of the parent,
    // which is the view bind needs. Attachment is handled separately below.
    View root = inflater.inflate(R.layout.layout_trip_detail, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps root pointing at the layout itself, so the cast to
      // LinearLayout in bind still applies. The single-argument addView appends the view after the
      // parent's existing children.
      parent.addView(root);
    }
    // bind runs after attachment, so if a child is missing the exception is thrown after the view
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout with all the listed IDs below it, whether or not
   * inflate produced it. Lookups search below the root only, so an ID placed on the root itself is
   * not found.
   */
  @NonNull
  public static LayoutTripDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block. Each failed lookup breaks out of it with id still holding the ID being
    // searched, and the code after the block turns that into an exception. The only normal exit is
    // the return at its end.
    missingId: {
      // The root doubles as bottomSheetBody. This cast is the only check that the root is a
      // LinearLayout, and no ID lookup is made for this field.
      LinearLayout bottomSheetBody = (LinearLayout) rootView;
      // id is written before each lookup, not after, so that on failure it names the missing view.
      // For example, if btn_edit is absent, id still equals R.id.btn_edit when the break runs.
      id = R.id.btn_cancel;
      // findChildViewById searches the descendants of rootView and skips rootView itself. The
      // result is cast to the declared type on assignment.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }
      id = R.id.btn_review;
      Button btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }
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
      id = R.id.ly_safety;
      LinearLayout lySafety = ViewBindings.findChildViewById(rootView, id);
      if (lySafety == null) {
        break missingId;
      }
      id = R.id.ly_sender;
      LinearLayout lySender = ViewBindings.findChildViewById(rootView, id);
      if (lySender == null) {
        break missingId;
      }
      id = R.id.ly_share_trip;
      LinearLayout lyShareTrip = ViewBindings.findChildViewById(rootView, id);
      if (lyShareTrip == null) {
        break missingId;
      }
      id = R.id.ly_start;
      LinearLayout lyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyStart == null) {
        break missingId;
      }
      id = R.id.ly_tip_driver;
      LinearLayout lyTipDriver = ViewBindings.findChildViewById(rootView, id);
      if (lyTipDriver == null) {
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
      // The ID contains an uppercase C, while the field uses camel case. Lookup matches the ID
      // exactly, so renaming it in the layout requires changing this line.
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
      // The ID is mixed case, unlike the underscore style of the other IDs. It must match the
      // layout's ID exactly for the lookup to succeed.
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
      id = R.id.tv_show_receipt;
      TextView tvShowReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvShowReceipt == null) {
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
      id = R.id.tv_tip_desc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }
      id = R.id.tv_tip_driver;
      TextView tvTipDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDriver == null) {
        break missingId;
      }
      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded, so every argument is non-null. The root is
      // cast again here for the rootView field, which holds the same object as bottomSheetBody.
      return new LayoutTripDetailBinding((LinearLayout) rootView, bottomSheetBody, btnCancel,
          btnEdit, btnReview, circles, circles2, circles3, dividerTop, imvAdditionalStop,
          imvAdditionalStop2, imvEndLocation, imvInstructionReceiver, imvInstructionReceiver2,
          imvInstructionReceiver3, imvInstructionSender, imvPayment, lyAdditionalStop,
          lyAdditionalStop2, lyEndLocation, lyFareMayChange, lyImvAdditionalStop,
          lyImvAdditionalStop2, lyImvEndLocation, lyNotes, lyProofNotes, lyReceiver, lyReceiver2,
          lyReceiver3, lySafety, lySender, lyShareTrip, lyStart, lyTipDriver, space, space0, space2,
          start, tvAdditionalLocation, tvAdditionalLocation2, tvCurrency, tvEndLocation,
          tvEndTime1, tvEndTime2, tvEndTime3, tvFareMayChange, tvNotes, tvNotes1, tvPassenger,
          tvPaymentMethod, tvPrice, tvPriceType, tvReceiverAddress, tvReceiverAddress2,
          tvReceiverAddress3, tvReceiverContact, tvReceiverContact2, tvReceiverContact3,
          tvSenderAddress, tvSenderContact, tvShareTrip, tvShowReceipt, tvStartLocation,
          tvStartTime, tvTipDesc, tvTipDriver, tvTipTitle);
    }
    // Converts the numeric ID left in id to its resource name, in package:type/entry form, for the
    // message. getResourceName itself throws if the ID is not known to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull contract of bind and both
    // inflate overloads. The message names only the first failed ID, not how many others are also
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
