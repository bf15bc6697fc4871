/*
 * Holds typed references to the views of the bottom_sheet_tripdetail_pending layout, so callers
 * can reach each one without a lookup of their own. Either inflate overload builds the view tree
 * from that layout and hands its root to bind. bind finds each required child by id, casts it to
 * the field's type and passes them all to the private constructor. An instance exists only when
 * all 62 child lookups succeed; the first one that returns null stops the search and ends in a
 * NullPointerException that names that id. The root, a LinearLayout, is kept twice: as bottomSheet
 * and as the value getRoot returns.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quarano.ryde.R;
import com.galvedex.ryde.v5.customui.RepeatGrayCircleBackground;

public final class BottomSheetTripdetailPendingBinding implements ViewBinding {
   /**
    * Same object as rootView, because bind casts the root once and passes that reference for both.
    * It is not looked up, so it can never be the id named in the missing-view exception. A root
    * that is not a LinearLayout fails with ClassCastException instead.
    */
   @NonNull
   public final LinearLayout bottomSheet;
   /**
    * First child lookup in bind, by R.id.bottom_sheet_body. If it is missing, the exception names
    * it even when later ids are absent too, because the search stops at the first null.
    */
   @NonNull
   public final LinearLayout bottomSheetBody;
   /**
    * Found by R.id.btn_cancel and cast to Button, so the element under that id must be a Button or
    * a subclass. A view of another type gets past the search but fails the cast with
    * ClassCastException.
    */
   @NonNull
   public final Button btnCancel;
   /**
    * Looked up by R.id.btn_edit right after btnCancel. Both buttons must be present in the layout
    * for bind to return at all, so a button meant to be absent must stay in the layout and be
    * hidden instead.
    */
   @NonNull
   public final Button btnEdit;
   /**
    * Typed as RepeatGrayCircleBackground, a view class from an imported package. bind casts the
    * view at R.id.circles to it, so the layout must declare that class or a subclass under this
    * id.
    */
   @NonNull
   public final RepeatGrayCircleBackground circles;
   /**
    * Bound from R.id.circles_2. Field names drop the underscore before a trailing digit, and that
    * is the rule for matching a field here to its id in the layout.
    */
   @NonNull
   public final RepeatGrayCircleBackground circles2;
   /**
    * Bound from R.id.circles_3 with the same cast as circles. It is the last of the three checked
    * before the TextView lookups start.
    */
   @NonNull
   public final RepeatGrayCircleBackground circles3;
   /**
    * Declared and cast as TextView, so whatever sits at R.id.imv_additional_stop must be a
    * TextView or a subclass. Callers reach it only through TextView methods.
    */
   @NonNull
   public final TextView imvAdditionalStop;
   /**
    * Bound from R.id.imv_additional_stop_2, also cast to TextView. If the element there were an
    * ImageView, the cast in bind would throw ClassCastException rather than yield null.
    */
   @NonNull
   public final TextView imvAdditionalStop2;
   /**
    * A TextView from R.id.imv_end_location, and the last of the three TextView fields whose names
    * begin with imv. The imv fields after it are all ImageView.
    */
   @NonNull
   public final TextView imvEndLocation;
   /**
    * ImageView from R.id.imv_expand. From here through imvPayment, every field whose name starts
    * with imv is cast to ImageView.
    */
   @NonNull
   public final ImageView imvExpand;
   /**
    * Bound from R.id.imv_instruction_receiver. The id without a suffix is checked before its _2
    * and _3 variants, so when several are missing the one without a suffix is reported.
    */
   @NonNull
   public final ImageView imvInstructionReceiver;
   /**
    * Bound from R.id.imv_instruction_receiver_2 and cast to ImageView. Like every field here, it
    * must be present even if a caller never shows it.
    */
   @NonNull
   public final ImageView imvInstructionReceiver2;
   /**
    * Bound from R.id.imv_instruction_receiver_3, checked right after the _2 variant and before the
    * sender image.
    */
   @NonNull
   public final ImageView imvInstructionReceiver3;
   /**
    * ImageView at R.id.imv_instruction_sender. bind looks views up in the same order as these
    * fields are declared, so this one comes after all three receiver images.
    */
   @NonNull
   public final ImageView imvInstructionSender;
   /**
    * ImageView from R.id.imv_payment, the last imv lookup before the container fields begin.
    */
   @NonNull
   public final ImageView imvPayment;
   /**
    * Cast to RelativeLayout, while most ly fields are LinearLayout. Changing this container's
    * class in the layout means changing this field type and its cast in bind together, or bind
    * throws ClassCastException.
    */
   @NonNull
   public final RelativeLayout lyAdditionalStop;
   /**
    * RelativeLayout from R.id.ly_additional_stop_2, paired in type with lyAdditionalStop; a
    * mismatch between the two in the layout shows up only as a cast failure.
    */
   @NonNull
   public final RelativeLayout lyAdditionalStop2;
   /**
    * LinearLayout from R.id.ly_bottomsheet_header. The id keeps bottomsheet as one word while the
    * field joins it in camel case, so search the layout for the underscore form.
    */
   @NonNull
   public final LinearLayout lyBottomsheetHeader;
   /**
    * LinearLayout from R.id.ly_edit_trip, looked up right after the header container.
    */
   @NonNull
   public final LinearLayout lyEditTrip;
   /**
    * The third and last RelativeLayout field, bound from R.id.ly_end_location.
    */
   @NonNull
   public final RelativeLayout lyEndLocation;
   /**
    * LinearLayout from R.id.ly_expand. It is a separate view from imvExpand, and each has its own
    * id and lookup.
    */
   @NonNull
   public final LinearLayout lyExpand;
   /**
    * LinearLayout from R.id.ly_fare_may_change. Like every container here, it is required even if
    * it starts out hidden.
    */
   @NonNull
   public final LinearLayout lyFareMayChange;
   /**
    * LinearLayout from R.id.ly_imv_additional_stop. Its type differs from imvAdditionalStop, which
    * is a TextView, so the two fields cannot be swapped.
    */
   @NonNull
   public final LinearLayout lyImvAdditionalStop;
   /**
    * LinearLayout from R.id.ly_imv_additional_stop_2, following the suffix rule for names.
    */
   @NonNull
   public final LinearLayout lyImvAdditionalStop2;
   /**
    * LinearLayout from R.id.ly_imv_end_location, the last of the three ly_imv containers.
    */
   @NonNull
   public final LinearLayout lyImvEndLocation;
   /**
    * LinearLayout from R.id.ly_notes. It is looked up well before tvNotes, which sits far later in
    * the chain.
    */
   @NonNull
   public final LinearLayout lyNotes;
   /**
    * LinearLayout from R.id.ly_receiver, the first of three receiver containers checked in suffix
    * order.
    */
   @NonNull
   public final LinearLayout lyReceiver;
   /**
    * LinearLayout from R.id.ly_receiver_2.
    */
   @NonNull
   public final LinearLayout lyReceiver2;
   /**
    * LinearLayout from R.id.ly_receiver_3, checked just before the description container below.
    */
   @NonNull
   public final LinearLayout lyReceiver3;
   /**
    * LinearLayout whose id sits between ly_receiver_3 and ly_sender in the lookup chain.
    */
   @NonNull
   public final LinearLayout lyRydeHireDescription;
   /**
    * LinearLayout from R.id.ly_sender, checked after every receiver container.
    */
   @NonNull
   public final LinearLayout lySender;
   /**
    * LinearLayout from R.id.ly_start. It is a different view from the ImageView field named start.
    */
   @NonNull
   public final LinearLayout lyStart;
   /**
    * TextView from R.id.note, which is not tvNotes. Both ids must exist in the layout.
    */
   @NonNull
   public final TextView note;
   /**
    * Cast to RecyclerView from R.id.recycler_order_items. The binding does no setup on it and only
    * stores the reference.
    */
   @NonNull
   public final RecyclerView recyclerOrderItems;
   /**
    * Held as plain View with no cast, so any view class at R.id.space is accepted. Only its
    * absence makes bind fail.
    */
   @NonNull
   public final View space;
   /**
    * Plain View from R.id.space_0, uncast like space.
    */
   @NonNull
   public final View space0;
   /**
    * Plain View from R.id.space_2. The lookup chain has no space_1.
    */
   @NonNull
   public final View space2;
   /**
    * ImageView from R.id.start. The id has no prefix, unlike its neighbours.
    */
   @NonNull
   public final ImageView start;
   /**
    * NestedScrollView from R.id.sv_content. The cast means that exact androidx class or a subclass
    * must be in the layout, not a plain ScrollView.
    */
   @NonNull
   public final NestedScrollView svContent;
   /**
    * TabLayout from the Material Components library, bound from R.id.tab_container. A framework
    * view at that id would fail the cast.
    */
   @NonNull
   public final TabLayout tabContainer;
   /**
    * TextView from R.id.tv_additional_location. It starts the run of TextView lookups that ends
    * the chain.
    */
   @NonNull
   public final TextView tvAdditionalLocation;
   /**
    * TextView from R.id.tv_additional_location_2.
    */
   @NonNull
   public final TextView tvAdditionalLocation2;
   /**
    * TextView from R.id.tv_currency. It is its own view, separate from tvPrice.
    */
   @NonNull
   public final TextView tvCurrency;
   /**
    * TextView from R.id.tv_end_location, separate from imvEndLocation, which is also a TextView.
    */
   @NonNull
   public final TextView tvEndLocation;
   /**
    * TextView from R.id.tv_notes.
    */
   @NonNull
   public final TextView tvNotes;
   /**
    * TextView from R.id.tv_passenger.
    */
   @NonNull
   public final TextView tvPassenger;
   /**
    * TextView from R.id.tv_payment_method. It is not imvPayment, which is an ImageView.
    */
   @NonNull
   public final TextView tvPaymentMethod;
   /**
    * TextView from R.id.tv_price. It is checked just before tvPriceType, so the two can be told
    * apart when one is missing.
    */
   @NonNull
   public final TextView tvPrice;
   /**
    * Bound from R.id.tv_priceType. This id keeps camel case after the underscore instead of
    * following the all-underscore pattern, so a search for tv_price_type will not find it.
    */
   @NonNull
   public final TextView tvPriceType;
   /**
    * TextView from R.id.tv_receiver_address, followed by its _2 and _3 variants.
    */
   @NonNull
   public final TextView tvReceiverAddress;
   /**
    * TextView from R.id.tv_receiver_address_2.
    */
   @NonNull
   public final TextView tvReceiverAddress2;
   /**
    * TextView from R.id.tv_receiver_address_3.
    */
   @NonNull
   public final TextView tvReceiverAddress3;
   /**
    * TextView from R.id.tv_receiver_contact. All three receiver contact views come after all three
    * receiver address views in the chain.
    */
   @NonNull
   public final TextView tvReceiverContact;
   /**
    * TextView from R.id.tv_receiver_contact_2.
    */
   @NonNull
   public final TextView tvReceiverContact2;
   /**
    * TextView from R.id.tv_receiver_contact_3.
    */
   @NonNull
   public final TextView tvReceiverContact3;
   /**
    * TextView whose id, like tv_priceType, mixes camel case after the underscore, so match it
    * against the layout exactly as the R constant spells it.
    */
   @NonNull
   public final TextView tvRydeHireDuration;
   /**
    * TextView from R.id.tv_sender_address.
    */
   @NonNull
   public final TextView tvSenderAddress;
   /**
    * TextView from R.id.tv_sender_contact.
    */
   @NonNull
   public final TextView tvSenderContact;
   /**
    * TextView from R.id.tv_share_trip. Any click handling on it is set up outside this binding.
    */
   @NonNull
   public final TextView tvShareTrip;
   /**
    * TextView from R.id.tv_start_location.
    */
   @NonNull
   public final TextView tvStartLocation;
   /**
    * TextView from R.id.tv_trip_date, the next-to-last lookup.
    */
   @NonNull
   public final TextView tvTripDate;
   /**
    * TextView from R.id.tv_trip_time, the final lookup. When it succeeds, bind builds the
    * instance.
    */
   @NonNull
   public final TextView tvTripTime;
   /**
    * Private and exposed only through getRoot. It refers to the same LinearLayout as bottomSheet.
    */
   @NonNull
   private final LinearLayout rootView;

   /**
    * Takes the root followed by every view in field declaration order. bind passes the root twice,
    * so the first two arguments are the same object. It only stores references and checks nothing,
    * so the non-null promise rests on the checks in bind.
    */
   private BottomSheetTripdetailPendingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheet, @NonNull LinearLayout bottomSheetBody, @NonNull Button btnCancel, @NonNull Button btnEdit, @NonNull RepeatGrayCircleBackground circles, @NonNull RepeatGrayCircleBackground circles2, @NonNull RepeatGrayCircleBackground circles3, @NonNull TextView imvAdditionalStop, @NonNull TextView imvAdditionalStop2, @NonNull TextView imvEndLocation, @NonNull ImageView imvExpand, @NonNull ImageView imvInstructionReceiver, @NonNull ImageView imvInstructionReceiver2, @NonNull ImageView imvInstructionReceiver3, @NonNull ImageView imvInstructionSender, @NonNull ImageView imvPayment, @NonNull RelativeLayout lyAdditionalStop, @NonNull RelativeLayout lyAdditionalStop2, @NonNull LinearLayout lyBottomsheetHeader, @NonNull LinearLayout lyEditTrip, @NonNull RelativeLayout lyEndLocation, @NonNull LinearLayout lyExpand, @NonNull LinearLayout lyFareMayChange, @NonNull LinearLayout lyImvAdditionalStop, @NonNull LinearLayout lyImvAdditionalStop2, @NonNull LinearLayout lyImvEndLocation, @NonNull LinearLayout lyNotes, @NonNull LinearLayout lyReceiver, @NonNull LinearLayout lyReceiver2, @NonNull LinearLayout lyReceiver3, @NonNull LinearLayout lyRydeHireDescription, @NonNull LinearLayout lySender, @NonNull LinearLayout lyStart, @NonNull TextView note, @NonNull RecyclerView recyclerOrderItems, @NonNull View space, @NonNull View space0, @NonNull View space2, @NonNull ImageView start, @NonNull NestedScrollView svContent, @NonNull TabLayout tabContainer, @NonNull TextView tvAdditionalLocation, @NonNull TextView tvAdditionalLocation2, @NonNull TextView tvCurrency, @NonNull TextView tvEndLocation, @NonNull TextView tvNotes, @NonNull TextView tvPassenger, @NonNull TextView tvPaymentMethod, @NonNull TextView tvPrice, @NonNull TextView tvPriceType, @NonNull TextView tvReceiverAddress, @NonNull TextView tvReceiverAddress2, @NonNull TextView tvReceiverAddress3, @NonNull TextView tvReceiverContact, @NonNull TextView tvReceiverContact2, @NonNull TextView tvReceiverContact3, @NonNull TextView tvRydeHireDuration, @NonNull TextView tvSenderAddress, @NonNull TextView tvSenderContact, @NonNull TextView tvShareTrip, @NonNull TextView tvStartLocation, @NonNull TextView tvTripDate, @NonNull TextView tvTripTime) {
      // The assignments below do not depend on one another, so their order has no effect.
      this.rootView = rootView;
      // Gets the same reference as rootView when called from bind.
      this.bottomSheet = bottomSheet;
      this.bottomSheetBody = bottomSheetBody;
      this.btnCancel = btnCancel;
      this.btnEdit = btnEdit;
      this.circles = circles;
      this.circles2 = circles2;
      this.circles3 = circles3;
      this.imvAdditionalStop = imvAdditionalStop;
      this.imvAdditionalStop2 = imvAdditionalStop2;
      this.imvEndLocation = imvEndLocation;
      this.imvExpand = imvExpand;
      this.imvInstructionReceiver = imvInstructionReceiver;
      this.imvInstructionReceiver2 = imvInstructionReceiver2;
      this.imvInstructionReceiver3 = imvInstructionReceiver3;
      this.imvInstructionSender = imvInstructionSender;
      this.imvPayment = imvPayment;
      this.lyAdditionalStop = lyAdditionalStop;
      this.lyAdditionalStop2 = lyAdditionalStop2;
      this.lyBottomsheetHeader = lyBottomsheetHeader;
      this.lyEditTrip = lyEditTrip;
      this.lyEndLocation = lyEndLocation;
      this.lyExpand = lyExpand;
      this.lyFareMayChange = lyFareMayChange;
      this.lyImvAdditionalStop = lyImvAdditionalStop;
      this.lyImvAdditionalStop2 = lyImvAdditionalStop2;
      this.lyImvEndLocation = lyImvEndLocation;
      this.lyNotes = lyNotes;
      this.lyReceiver = lyReceiver;
      this.lyReceiver2 = lyReceiver2;
      this.lyReceiver3 = lyReceiver3;
      this.lyRydeHireDescription = lyRydeHireDescription;
      this.lySender = lySender;
      this.lyStart = lyStart;
      this.note = note;
      // Only the reference is kept; no adapter or layout manager is set here.
      this.recyclerOrderItems = recyclerOrderItems;
      this.space = space;
      this.space0 = space0;
      this.space2 = space2;
      this.start = start;
      this.svContent = svContent;
      this.tabContainer = tabContainer;
      this.tvAdditionalLocation = tvAdditionalLocation;
      this.tvAdditionalLocation2 = tvAdditionalLocation2;
      this.tvCurrency = tvCurrency;
      this.tvEndLocation = tvEndLocation;
      this.tvNotes = tvNotes;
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
      this.tvTripDate = tvTripDate;
      // After this line every final field is assigned, and the instance is never changed again.
      this.tvTripTime = tvTripTime;
   }

   /**
    * Narrows ViewBinding's View return type to LinearLayout, so callers get LinearLayout methods
    * without a cast. It returns the view inflate created, or the view passed to bind.
    */
   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates with no parent and without attaching. With a null parent, LayoutInflater drops the
    * root element's layout_* attributes, so the caller must give the root its layout params when
    * adding it to a hierarchy.
    */
   @NonNull
   public static BottomSheetTripdetailPendingBinding inflate(@NonNull LayoutInflater inflater) {
      // Passing null with false meets the three-argument form's rule that a parent is needed only
      // when attaching.
      return inflate(inflater, null, false);
   }

   /**
    * parent may be null only when attachToParent is false, because attaching calls parent.addView
    * directly. A non-null parent also lets inflation build the root's layout params.
    */
   @NonNull
   public static BottomSheetTripdetailPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false even when attachToParent is true. With true, LayoutInflater would
      // return the parent instead of the new root, and bind needs the root. A non-null parent
      // still supplies the LayoutParams built from the layout's layout_* attributes.
      View root = inflater.inflate(R.layout.bottom_sheet_tripdetail_pending, parent, false);
      // Attaching by hand keeps root pointing at the new view. addView then uses the LayoutParams
      // set during inflation.
      if (attachToParent) {
         parent.addView(root);
      }

      // Runs after any attach. If a required id is missing, bind throws while the root stays added
      // to parent.
      return bind(root);
   }

   /**
    * Does not inflate, so it can wrap any existing view whose tree matches: the root must be a
    * LinearLayout and every required id must exist below it with a compatible class.
    */
   @NonNull
   public static BottomSheetTripdetailPendingBinding bind(@NonNull View rootView) {
      // Unchecked cast: a root of another class throws ClassCastException here, before any lookup
      // runs.
      LinearLayout bottomSheet = (LinearLayout)rootView;
      // id of the view currently being looked up, reported if it is missing
      int id = R.id.bottom_sheet_body;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has the id. The result is cast at once, so a view of the wrong class throws
      // ClassCastException rather than reaching the null check.
      LinearLayout bottomSheetBody = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_body);
      // Each view that is found opens one more nested block, so the constructor call is reached
      // only when all 62 lookups are non-null. Any null leaves the chain and falls through to the
      // throw, with id still holding the failing lookup's id.
      if (bottomSheetBody != null) {
         // id is set before each lookup, not after, so at the throw it holds the id that failed.
         // Moving an assignment below its lookup would report the wrong view.
         id = R.id.btn_cancel;
         Button btnCancel = (Button)ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
         if (btnCancel != null) {
            id = R.id.btn_edit;
            // Example: a layout with bottom_sheet_body and btn_cancel but no btn_edit sets id to
            // R.id.btn_edit here. The lookup returns null, no later id is tried, and the message
            // ends with that id's resource name in the form package:id/btn_edit.
            Button btnEdit = (Button)ViewBindings.findChildViewById(rootView, R.id.btn_edit);
            if (btnEdit != null) {
               id = R.id.circles;
               // The cast to the imported custom class is why that class must be on the classpath
               // when the layout is inflated and bound.
               RepeatGrayCircleBackground circles = (RepeatGrayCircleBackground)ViewBindings.findChildViewById(rootView, R.id.circles);
               if (circles != null) {
                  id = R.id.circles_2;
                  RepeatGrayCircleBackground circles2 = (RepeatGrayCircleBackground)ViewBindings.findChildViewById(rootView, R.id.circles_2);
                  if (circles2 != null) {
                     id = R.id.circles_3;
                     RepeatGrayCircleBackground circles3 = (RepeatGrayCircleBackground)ViewBindings.findChildViewById(rootView, R.id.circles_3);
                     if (circles3 != null) {
                        id = R.id.imv_additional_stop;
                        // An imv id cast to TextView: the layout must put a TextView here, and a
                        // mismatch fails the cast, not the null check.
                        TextView imvAdditionalStop = (TextView)ViewBindings.findChildViewById(rootView, R.id.imv_additional_stop);
                        if (imvAdditionalStop != null) {
                           id = R.id.imv_additional_stop_2;
                           TextView imvAdditionalStop2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.imv_additional_stop_2);
                           if (imvAdditionalStop2 != null) {
                              id = R.id.imv_end_location;
                              TextView imvEndLocation = (TextView)ViewBindings.findChildViewById(rootView, R.id.imv_end_location);
                              if (imvEndLocation != null) {
                                 id = R.id.imv_expand;
                                 ImageView imvExpand = (ImageView)ViewBindings.findChildViewById(rootView, R.id.imv_expand);
                                 if (imvExpand != null) {
                                    id = R.id.imv_instruction_receiver;
                                    ImageView imvInstructionReceiver = (ImageView)ViewBindings.findChildViewById(rootView, R.id.imv_instruction_receiver);
                                    if (imvInstructionReceiver != null) {
                                       id = R.id.imv_instruction_receiver_2;
                                       ImageView imvInstructionReceiver2 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.imv_instruction_receiver_2);
                                       if (imvInstructionReceiver2 != null) {
                                          id = R.id.imv_instruction_receiver_3;
                                          ImageView imvInstructionReceiver3 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.imv_instruction_receiver_3);
                                          if (imvInstructionReceiver3 != null) {
                                             id = R.id.imv_instruction_sender;
                                             ImageView imvInstructionSender = (ImageView)ViewBindings.findChildViewById(rootView, R.id.imv_instruction_sender);
                                             if (imvInstructionSender != null) {
                                                id = R.id.imv_payment;
                                                ImageView imvPayment = (ImageView)ViewBindings.findChildViewById(rootView, R.id.imv_payment);
                                                if (imvPayment != null) {
                                                   id = R.id.ly_additional_stop;
                                                   // First RelativeLayout cast in the chain. The other
                                                   // two RelativeLayout casts are for
                                                   // ly_additional_stop_2 and ly_end_location.
                                                   RelativeLayout lyAdditionalStop = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.ly_additional_stop);
                                                   if (lyAdditionalStop != null) {
                                                      id = R.id.ly_additional_stop_2;
                                                      RelativeLayout lyAdditionalStop2 = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.ly_additional_stop_2);
                                                      if (lyAdditionalStop2 != null) {
                                                         id = R.id.ly_bottomsheet_header;
                                                         LinearLayout lyBottomsheetHeader = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ly_bottomsheet_header);
                                                         if (lyBottomsheetHeader != null) {
                                                            id = R.id.ly_edit_trip;
                                                            LinearLayout lyEditTrip = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ly_edit_trip);
                                                            if (lyEditTrip != null) {
                                                               id = R.id.ly_end_location;
                                                               RelativeLayout lyEndLocation = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.ly_end_location);
                                                               if (lyEndLocation != null) {
                                                                  id = R.id.ly_expand;
                                                                  LinearLayout lyExpand = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ly_expand);
                                                                  if (lyExpand != null) {
                                                                     id = R.id.ly_fare_may_change;
                                                                     LinearLayout lyFareMayChange = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ly_fare_may_change);
                                                                     if (lyFareMayChange != null) {
                                                                        id = R.id.ly_imv_additional_stop;
                                                                        LinearLayout lyImvAdditionalStop = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ly_imv_additional_stop);
                                                                        if (lyImvAdditionalStop != null) {
                                                                           id = R.id.ly_imv_additional_stop_2;
                                                                           LinearLayout lyImvAdditionalStop2 = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ly_imv_additional_stop_2);
                                                                           if (lyImvAdditionalStop2 != null) {
                                                                              id = R.id.ly_imv_end_location;
                                                                              LinearLayout lyImvEndLocation = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ly_imv_end_location);
                                                                              if (lyImvEndLocation != null) {
                                                                                 id = R.id.ly_notes;
                                                                                 LinearLayout lyNotes = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ly_notes);
                                                                                 if (lyNotes != null) {
                                                                                    id = R.id.ly_receiver;
                                                                                    LinearLayout lyReceiver = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ly_receiver);
                                                                                    if (lyReceiver != null) {
                                                                                       id = R.id.ly_receiver_2;
                                                                                       LinearLayout lyReceiver2 = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ly_receiver_2);
                                                                                       if (lyReceiver2 != null) {
                                                                                          id = R.id.ly_receiver_3;
                                                                                          LinearLayout lyReceiver3 = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ly_receiver_3);
                                                                                          if (lyReceiver3 != null) {
                                                                                             id = R.id.ly_ryde_hire_description;
                                                                                             LinearLayout lyRydeHireDescription = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ly_ryde_hire_description);
                                                                                             if (lyRydeHireDescription != null) {
                                                                                                id = R.id.ly_sender;
                                                                                                LinearLayout lySender = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ly_sender);
                                                                                                if (lySender != null) {
                                                                                                   id = R.id.ly_start;
                                                                                                   LinearLayout lyStart = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ly_start);
                                                                                                   if (lyStart != null) {
                                                                                                      id = R.id.note;
                                                                                                      TextView note = (TextView)ViewBindings.findChildViewById(rootView, R.id.note);
                                                                                                      if (note != null) {
                                                                                                         id = R.id.recycler_order_items;
                                                                                                         // RecyclerView cast from androidx.recyclerview. A
                                                                                                         // ListView at this id would fail the cast.
                                                                                                         RecyclerView recyclerOrderItems = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.recycler_order_items);
                                                                                                         if (recyclerOrderItems != null) {
                                                                                                            id = R.id.space;
                                                                                                            // No cast here or for space_0 and space_2, so these
                                                                                                            // three lookups fail only when the id is absent.
                                                                                                            View space = ViewBindings.findChildViewById(rootView, R.id.space);
                                                                                                            if (space != null) {
                                                                                                               id = R.id.space_0;
                                                                                                               View space0 = ViewBindings.findChildViewById(rootView, R.id.space_0);
                                                                                                               if (space0 != null) {
                                                                                                                  id = R.id.space_2;
                                                                                                                  View space2 = ViewBindings.findChildViewById(rootView, R.id.space_2);
                                                                                                                  if (space2 != null) {
                                                                                                                     id = R.id.start;
                                                                                                                     ImageView start = (ImageView)ViewBindings.findChildViewById(rootView, R.id.start);
                                                                                                                     if (start != null) {
                                                                                                                        id = R.id.sv_content;
                                                                                                                        // Cast to the androidx NestedScrollView, so a
                                                                                                                        // framework ScrollView at sv_content would throw
                                                                                                                        // ClassCastException.
                                                                                                                        NestedScrollView svContent = (NestedScrollView)ViewBindings.findChildViewById(rootView, R.id.sv_content);
                                                                                                                        if (svContent != null) {
                                                                                                                           id = R.id.tab_container;
                                                                                                                           // TabLayout cast from the Material library. This
                                                                                                                           // view can fail the binding only by being absent or
                                                                                                                           // by being another class.
                                                                                                                           TabLayout tabContainer = (TabLayout)ViewBindings.findChildViewById(rootView, R.id.tab_container);
                                                                                                                           if (tabContainer != null) {
                                                                                                                              id = R.id.tv_additional_location;
                                                                                                                              TextView tvAdditionalLocation = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_additional_location);
                                                                                                                              if (tvAdditionalLocation != null) {
                                                                                                                                 id = R.id.tv_additional_location_2;
                                                                                                                                 TextView tvAdditionalLocation2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_additional_location_2);
                                                                                                                                 if (tvAdditionalLocation2 != null) {
                                                                                                                                    id = R.id.tv_currency;
                                                                                                                                    TextView tvCurrency = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_currency);
                                                                                                                                    if (tvCurrency != null) {
                                                                                                                                       id = R.id.tv_end_location;
                                                                                                                                       TextView tvEndLocation = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_end_location);
                                                                                                                                       if (tvEndLocation != null) {
                                                                                                                                          id = R.id.tv_notes;
                                                                                                                                          TextView tvNotes = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_notes);
                                                                                                                                          if (tvNotes != null) {
                                                                                                                                             id = R.id.tv_passenger;
                                                                                                                                             TextView tvPassenger = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_passenger);
                                                                                                                                             if (tvPassenger != null) {
                                                                                                                                                id = R.id.tv_payment_method;
                                                                                                                                                TextView tvPaymentMethod = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_payment_method);
                                                                                                                                                if (tvPaymentMethod != null) {
                                                                                                                                                   id = R.id.tv_price;
                                                                                                                                                   TextView tvPrice = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_price);
                                                                                                                                                   if (tvPrice != null) {
                                                                                                                                                      id = R.id.tv_priceType;
                                                                                                                                                      // The id constant keeps its camel-case tail, so the
                                                                                                                                                      // R field name must match the layout's id exactly.
                                                                                                                                                      TextView tvPriceType = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_priceType);
                                                                                                                                                      if (tvPriceType != null) {
                                                                                                                                                         id = R.id.tv_receiver_address;
                                                                                                                                                         TextView tvReceiverAddress = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_receiver_address);
                                                                                                                                                         if (tvReceiverAddress != null) {
                                                                                                                                                            id = R.id.tv_receiver_address_2;
                                                                                                                                                            TextView tvReceiverAddress2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_receiver_address_2);
                                                                                                                                                            if (tvReceiverAddress2 != null) {
                                                                                                                                                               id = R.id.tv_receiver_address_3;
                                                                                                                                                               TextView tvReceiverAddress3 = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_receiver_address_3);
                                                                                                                                                               if (tvReceiverAddress3 != null) {
                                                                                                                                                                  id = R.id.tv_receiver_contact;
                                                                                                                                                                  TextView tvReceiverContact = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_receiver_contact);
                                                                                                                                                                  if (tvReceiverContact != null) {
                                                                                                                                                                     id = R.id.tv_receiver_contact_2;
                                                                                                                                                                     TextView tvReceiverContact2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_receiver_contact_2);
                                                                                                                                                                     if (tvReceiverContact2 != null) {
                                                                                                                                                                        id = R.id.tv_receiver_contact_3;
                                                                                                                                                                        TextView tvReceiverContact3 = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_receiver_contact_3);
                                                                                                                                                                        if (tvReceiverContact3 != null) {
                                                                                                                                                                           id = R.id.tv_rydeHireDuration;
                                                                                                                                                                           TextView tvRydeHireDuration = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_rydeHireDuration);
                                                                                                                                                                           if (tvRydeHireDuration != null) {
                                                                                                                                                                              id = R.id.tv_sender_address;
                                                                                                                                                                              TextView tvSenderAddress = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_sender_address);
                                                                                                                                                                              if (tvSenderAddress != null) {
                                                                                                                                                                                 id = R.id.tv_sender_contact;
                                                                                                                                                                                 TextView tvSenderContact = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_sender_contact);
                                                                                                                                                                                 if (tvSenderContact != null) {
                                                                                                                                                                                    id = R.id.tv_share_trip;
                                                                                                                                                                                    TextView tvShareTrip = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_share_trip);
                                                                                                                                                                                    if (tvShareTrip != null) {
                                                                                                                                                                                       id = R.id.tv_start_location;
                                                                                                                                                                                       TextView tvStartLocation = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_start_location);
                                                                                                                                                                                       if (tvStartLocation != null) {
                                                                                                                                                                                          id = R.id.tv_trip_date;
                                                                                                                                                                                          TextView tvTripDate = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_trip_date);
                                                                                                                                                                                          if (tvTripDate != null) {
                                                                                                                                                                                             id = R.id.tv_trip_time;
                                                                                                                                                                                             // Last lookup. If it succeeds, control goes straight
                                                                                                                                                                                             // to the constructor call below.
                                                                                                                                                                                             TextView tvTripTime = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_trip_time);
                                                                                                                                                                                             if (tvTripTime != null) {
                                                                                                                                                                                                // The root cast is passed twice, first as rootView
                                                                                                                                                                                                // and then as bottomSheet. The rest follow the
                                                                                                                                                                                                // constructor's parameter order, which matches the
                                                                                                                                                                                                // lookup order.
                                                                                                                                                                                                return new BottomSheetTripdetailPendingBinding(bottomSheet, bottomSheet, bottomSheetBody, btnCancel, btnEdit, circles, circles2, circles3, imvAdditionalStop, imvAdditionalStop2, imvEndLocation, imvExpand, imvInstructionReceiver, imvInstructionReceiver2, imvInstructionReceiver3, imvInstructionSender, imvPayment, lyAdditionalStop, lyAdditionalStop2, lyBottomsheetHeader, lyEditTrip, lyEndLocation, lyExpand, lyFareMayChange, lyImvAdditionalStop, lyImvAdditionalStop2, lyImvEndLocation, lyNotes, lyReceiver, lyReceiver2, lyReceiver3, lyRydeHireDescription, lySender, lyStart, note, recyclerOrderItems, space, space0, space2, start, svContent, tabContainer, tvAdditionalLocation, tvAdditionalLocation2, tvCurrency, tvEndLocation, tvNotes, tvPassenger, tvPaymentMethod, tvPrice, tvPriceType, tvReceiverAddress, tvReceiverAddress2, tvReceiverAddress3, tvReceiverContact, tvReceiverContact2, tvReceiverContact3, tvRydeHireDuration, tvSenderAddress, tvSenderContact, tvShareTrip, tvStartLocation, tvTripDate, tvTripTime);
                                                                                                                                                                                             }
                                                                                                                                                                                          }
                                                                                                                                                                                       }
                                                                                                                                                                                    }
                                                                                                                                                                                 }
                                                                                                                                                                              }
                                                                                                                                                                           }
                                                                                                                                                                        }
                                                                                                                                                                     }
                                                                                                                                                                  }
                                                                                                                                                               }
                                                                                                                                                            }
                                                                                                                                                         }
                                                                                                                                                      }
                                                                                                                                                   }
                                                                                                                                                }
                                                                                                                                             }
                                                                                                                                          }
                                                                                                                                       }
                                                                                                                                    }
                                                                                                                                 }
                                                                                                                              }
                                                                                                                           }
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after a null lookup. getResourceName turns the numeric id into its
      // package:type/entry name, so the message shows the id the layout uses rather than an
      // integer.
      String missingId = rootView.getResources().getResourceName(id);
      // The message names only the first missing id, so fixing one id can expose the next on the
      // following run.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
