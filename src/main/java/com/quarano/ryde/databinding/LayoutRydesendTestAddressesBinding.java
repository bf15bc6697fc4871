/*
 * Binds the views of the layout_rydesend_test_addresses layout resource to typed final fields
 * whose ids cover a sender, receivers 1 to 10, a start, stops 1 to 10 and an end location.
 * Creation flows one way. Either inflate overload inflates the resource, optionally adds the
 * result to a parent, and hands the root to bind. bind looks up 97 child views by id in a fixed
 * order and calls the private constructor only when every lookup has succeeded. As a result, an
 * instance never holds a null field, and the first absent id ends in a NullPointerException that
 * names it. Beyond these final references, the class keeps no state.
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

public final class LayoutRydesendTestAddressesBinding implements ViewBinding {
  /**
   * The layout's root, typed as LinearLayout because bind casts the view it is given to that type.
   * It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the imv prefix, this view is bound as a TextView. Changing its type means editing this
   * declaration, the constructor parameter and the local variable in bind together, because the
   * lookup in bind takes its result type from that local variable.
   */
  @NonNull
  public final TextView imvEndLocation;

  /**
   * The only ImageView among the fields, found under imv_start.
   */
  @NonNull
  public final ImageView imvStart;

  /**
   * Stop markers bound as TextViews for stop 10 and stops 2 through 9. No imvStop1 field exists,
   * so for stop 1 this class offers lyImvStop1, tvStop1 and vwStop1 only.
   */
  @NonNull
  public final TextView imvStop10;

  @NonNull
  public final TextView imvStop2;

  @NonNull
  public final TextView imvStop3;

  @NonNull
  public final TextView imvStop4;

  @NonNull
  public final TextView imvStop5;

  @NonNull
  public final TextView imvStop6;

  @NonNull
  public final TextView imvStop7;

  @NonNull
  public final TextView imvStop8;

  @NonNull
  public final TextView imvStop9;

  /**
   * RelativeLayout container from ly_end_location. It shares its type with lyStart and lyStop2 to
   * lyStop10, so a swapped constructor argument among these still compiles.
   */
  @NonNull
  public final RelativeLayout lyEndLocation;

  /**
   * LinearLayout containers from ly_imv_start and ly_imv_stop_N. Unlike the imvStop TextViews,
   * this group runs over all of stops 1 to 10.
   */
  @NonNull
  public final LinearLayout lyImvStart;

  @NonNull
  public final LinearLayout lyImvStop1;

  @NonNull
  public final LinearLayout lyImvStop10;

  @NonNull
  public final LinearLayout lyImvStop2;

  @NonNull
  public final LinearLayout lyImvStop3;

  @NonNull
  public final LinearLayout lyImvStop4;

  @NonNull
  public final LinearLayout lyImvStop5;

  @NonNull
  public final LinearLayout lyImvStop6;

  @NonNull
  public final LinearLayout lyImvStop7;

  @NonNull
  public final LinearLayout lyImvStop8;

  @NonNull
  public final LinearLayout lyImvStop9;

  /**
   * Ten receiver containers. Each one's number matches a tvReceiverNAddress and a
   * tvReceiverNContact further down. lySender, with tvSenderAddress and tvSenderContact, follows
   * the same container-plus-two-texts shape.
   */
  @NonNull
  public final LinearLayout lyReceiver1;

  @NonNull
  public final LinearLayout lyReceiver10;

  @NonNull
  public final LinearLayout lyReceiver2;

  @NonNull
  public final LinearLayout lyReceiver3;

  @NonNull
  public final LinearLayout lyReceiver4;

  @NonNull
  public final LinearLayout lyReceiver5;

  @NonNull
  public final LinearLayout lyReceiver6;

  @NonNull
  public final LinearLayout lyReceiver7;

  @NonNull
  public final LinearLayout lyReceiver8;

  @NonNull
  public final LinearLayout lyReceiver9;

  @NonNull
  public final LinearLayout lySender;

  /**
   * RelativeLayout for the start entry. It pairs by name with lyImvStart and tvStart.
   */
  @NonNull
  public final RelativeLayout lyStart;

  /**
   * RelativeLayout containers for stop 10 and stops 2 to 9. As with the imvStop fields, stop 1 has
   * no entry in this group.
   */
  @NonNull
  public final RelativeLayout lyStop10;

  @NonNull
  public final RelativeLayout lyStop2;

  @NonNull
  public final RelativeLayout lyStop3;

  @NonNull
  public final RelativeLayout lyStop4;

  @NonNull
  public final RelativeLayout lyStop5;

  @NonNull
  public final RelativeLayout lyStop6;

  @NonNull
  public final RelativeLayout lyStop7;

  @NonNull
  public final RelativeLayout lyStop8;

  @NonNull
  public final RelativeLayout lyStop9;

  /**
   * Ten views from space_1 to space_10. They are held as plain View, so only View methods are
   * available without a cast.
   */
  @NonNull
  public final View space1;

  @NonNull
  public final View space10;

  @NonNull
  public final View space2;

  @NonNull
  public final View space3;

  @NonNull
  public final View space4;

  @NonNull
  public final View space5;

  @NonNull
  public final View space6;

  @NonNull
  public final View space7;

  @NonNull
  public final View space8;

  @NonNull
  public final View space9;

  /**
   * Address and contact texts for each receiver, declared in string order, which places 10 ahead
   * of 1. The constructor parameters and the argument list in bind follow the same order. Because
   * all twenty share the TextView type, a new field inserted at mismatched positions would compile
   * and silently bind the wrong view.
   */
  @NonNull
  public final TextView tvReceiver10Address;

  @NonNull
  public final TextView tvReceiver10Contact;

  @NonNull
  public final TextView tvReceiver1Address;

  @NonNull
  public final TextView tvReceiver1Contact;

  @NonNull
  public final TextView tvReceiver2Address;

  @NonNull
  public final TextView tvReceiver2Contact;

  @NonNull
  public final TextView tvReceiver3Address;

  @NonNull
  public final TextView tvReceiver3Contact;

  @NonNull
  public final TextView tvReceiver4Address;

  @NonNull
  public final TextView tvReceiver4Contact;

  @NonNull
  public final TextView tvReceiver5Address;

  @NonNull
  public final TextView tvReceiver5Contact;

  @NonNull
  public final TextView tvReceiver6Address;

  @NonNull
  public final TextView tvReceiver6Contact;

  @NonNull
  public final TextView tvReceiver7Address;

  @NonNull
  public final TextView tvReceiver7Contact;

  @NonNull
  public final TextView tvReceiver8Address;

  @NonNull
  public final TextView tvReceiver8Contact;

  @NonNull
  public final TextView tvReceiver9Address;

  @NonNull
  public final TextView tvReceiver9Contact;

  /**
   * Sender address and contact texts, found under tv_sender_address and tv_sender_contact.
   */
  @NonNull
  public final TextView tvSenderAddress;

  @NonNull
  public final TextView tvSenderContact;

  /**
   * Text for the start entry, from tv_start.
   */
  @NonNull
  public final TextView tvStart;

  /**
   * Stop texts for stops 1 to 10. Unlike the imvStop and lyStop groups, this group includes stop
   * 1.
   */
  @NonNull
  public final TextView tvStop1;

  @NonNull
  public final TextView tvStop10;

  @NonNull
  public final TextView tvStop2;

  @NonNull
  public final TextView tvStop3;

  @NonNull
  public final TextView tvStop4;

  @NonNull
  public final TextView tvStop5;

  @NonNull
  public final TextView tvStop6;

  @NonNull
  public final TextView tvStop7;

  @NonNull
  public final TextView tvStop8;

  @NonNull
  public final TextView tvStop9;

  /**
   * Ten views from vw_stop_1 to vw_stop_10, held as plain View like the spaces.
   */
  @NonNull
  public final View vwStop1;

  @NonNull
  public final View vwStop10;

  @NonNull
  public final View vwStop2;

  @NonNull
  public final View vwStop3;

  @NonNull
  public final View vwStop4;

  @NonNull
  public final View vwStop5;

  @NonNull
  public final View vwStop6;

  @NonNull
  public final View vwStop7;

  @NonNull
  public final View vwStop8;

  @NonNull
  public final View vwStop9;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all 97
   * lookups have returned non-null views. The 98 parameters are positional, and many share a type.
   * Any reorder here must therefore be mirrored exactly in the argument list in bind, or views get
   * stored in the wrong fields without a compile error.
   */
  private LayoutRydesendTestAddressesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imvEndLocation, @NonNull ImageView imvStart, @NonNull TextView imvStop10,
      @NonNull TextView imvStop2, @NonNull TextView imvStop3, @NonNull TextView imvStop4,
      @NonNull TextView imvStop5, @NonNull TextView imvStop6, @NonNull TextView imvStop7,
      @NonNull TextView imvStop8, @NonNull TextView imvStop9,
      @NonNull RelativeLayout lyEndLocation, @NonNull LinearLayout lyImvStart,
      @NonNull LinearLayout lyImvStop1, @NonNull LinearLayout lyImvStop10,
      @NonNull LinearLayout lyImvStop2, @NonNull LinearLayout lyImvStop3,
      @NonNull LinearLayout lyImvStop4, @NonNull LinearLayout lyImvStop5,
      @NonNull LinearLayout lyImvStop6, @NonNull LinearLayout lyImvStop7,
      @NonNull LinearLayout lyImvStop8, @NonNull LinearLayout lyImvStop9,
      @NonNull LinearLayout lyReceiver1, @NonNull LinearLayout lyReceiver10,
      @NonNull LinearLayout lyReceiver2, @NonNull LinearLayout lyReceiver3,
      @NonNull LinearLayout lyReceiver4, @NonNull LinearLayout lyReceiver5,
      @NonNull LinearLayout lyReceiver6, @NonNull LinearLayout lyReceiver7,
      @NonNull LinearLayout lyReceiver8, @NonNull LinearLayout lyReceiver9,
      @NonNull LinearLayout lySender, @NonNull RelativeLayout lyStart,
      @NonNull RelativeLayout lyStop10, @NonNull RelativeLayout lyStop2,
      @NonNull RelativeLayout lyStop3, @NonNull RelativeLayout lyStop4,
      @NonNull RelativeLayout lyStop5, @NonNull RelativeLayout lyStop6,
      @NonNull RelativeLayout lyStop7, @NonNull RelativeLayout lyStop8,
      @NonNull RelativeLayout lyStop9, @NonNull View space1, @NonNull View space10,
      @NonNull View space2, @NonNull View space3, @NonNull View space4, @NonNull View space5,
      @NonNull View space6, @NonNull View space7, @NonNull View space8, @NonNull View space9,
      @NonNull TextView tvReceiver10Address, @NonNull TextView tvReceiver10Contact,
      @NonNull TextView tvReceiver1Address, @NonNull TextView tvReceiver1Contact,
      @NonNull TextView tvReceiver2Address, @NonNull TextView tvReceiver2Contact,
      @NonNull TextView tvReceiver3Address, @NonNull TextView tvReceiver3Contact,
      @NonNull TextView tvReceiver4Address, @NonNull TextView tvReceiver4Contact,
      @NonNull TextView tvReceiver5Address, @NonNull TextView tvReceiver5Contact,
      @NonNull TextView tvReceiver6Address, @NonNull TextView tvReceiver6Contact,
      @NonNull TextView tvReceiver7Address, @NonNull TextView tvReceiver7Contact,
      @NonNull TextView tvReceiver8Address, @NonNull TextView tvReceiver8Contact,
      @NonNull TextView tvReceiver9Address, @NonNull TextView tvReceiver9Contact,
      @NonNull TextView tvSenderAddress, @NonNull TextView tvSenderContact,
      @NonNull TextView tvStart, @NonNull TextView tvStop1, @NonNull TextView tvStop10,
      @NonNull TextView tvStop2, @NonNull TextView tvStop3, @NonNull TextView tvStop4,
      @NonNull TextView tvStop5, @NonNull TextView tvStop6, @NonNull TextView tvStop7,
      @NonNull TextView tvStop8, @NonNull TextView tvStop9, @NonNull View vwStop1,
      @NonNull View vwStop10, @NonNull View vwStop2, @NonNull View vwStop3, @NonNull View vwStop4,
      @NonNull View vwStop5, @NonNull View vwStop6, @NonNull View vwStop7, @NonNull View vwStop8,
      @NonNull View vwStop9) {
    // These are plain assignments with no null checks, because bind has already rejected every
    // null before it reaches the constructor.
    this.rootView = rootView;
    this.imvEndLocation = imvEndLocation;
    this.imvStart = imvStart;
    this.imvStop10 = imvStop10;
    this.imvStop2 = imvStop2;
    this.imvStop3 = imvStop3;
    this.imvStop4 = imvStop4;
    this.imvStop5 = imvStop5;
    this.imvStop6 = imvStop6;
    this.imvStop7 = imvStop7;
    this.imvStop8 = imvStop8;
    this.imvStop9 = imvStop9;
    this.lyEndLocation = lyEndLocation;
    this.lyImvStart = lyImvStart;
    this.lyImvStop1 = lyImvStop1;
    this.lyImvStop10 = lyImvStop10;
    this.lyImvStop2 = lyImvStop2;
    this.lyImvStop3 = lyImvStop3;
    this.lyImvStop4 = lyImvStop4;
    this.lyImvStop5 = lyImvStop5;
    this.lyImvStop6 = lyImvStop6;
    this.lyImvStop7 = lyImvStop7;
    this.lyImvStop8 = lyImvStop8;
    this.lyImvStop9 = lyImvStop9;
    this.lyReceiver1 = lyReceiver1;
    this.lyReceiver10 = lyReceiver10;
    this.lyReceiver2 = lyReceiver2;
    this.lyReceiver3 = lyReceiver3;
    this.lyReceiver4 = lyReceiver4;
    this.lyReceiver5 = lyReceiver5;
    this.lyReceiver6 = lyReceiver6;
    this.lyReceiver7 = lyReceiver7;
    this.lyReceiver8 = lyReceiver8;
    this.lyReceiver9 = lyReceiver9;
    this.lySender = lySender;
    this.lyStart = lyStart;
    this.lyStop10 = lyStop10;
    this.lyStop2 = lyStop2;
    this.lyStop3 = lyStop3;
    this.lyStop4 = lyStop4;
    this.lyStop5 = lyStop5;
    this.lyStop6 = lyStop6;
    this.lyStop7 = lyStop7;
    this.lyStop8 = lyStop8;
    this.lyStop9 = lyStop9;
    this.space1 = space1;
    this.space10 = space10;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.space6 = space6;
    this.space7 = space7;
    this.space8 = space8;
    this.space9 = space9;
    this.tvReceiver10Address = tvReceiver10Address;
    this.tvReceiver10Contact = tvReceiver10Contact;
    this.tvReceiver1Address = tvReceiver1Address;
    this.tvReceiver1Contact = tvReceiver1Contact;
    this.tvReceiver2Address = tvReceiver2Address;
    this.tvReceiver2Contact = tvReceiver2Contact;
    this.tvReceiver3Address = tvReceiver3Address;
    this.tvReceiver3Contact = tvReceiver3Contact;
    this.tvReceiver4Address = tvReceiver4Address;
    this.tvReceiver4Contact = tvReceiver4Contact;
    this.tvReceiver5Address = tvReceiver5Address;
    this.tvReceiver5Contact = tvReceiver5Contact;
    this.tvReceiver6Address = tvReceiver6Address;
    this.tvReceiver6Contact = tvReceiver6Contact;
    this.tvReceiver7Address = tvReceiver7Address;
    this.tvReceiver7Contact = tvReceiver7Contact;
    this.tvReceiver8Address = tvReceiver8Address;
    this.tvReceiver8Contact = tvReceiver8Contact;
    this.tvReceiver9Address = tvReceiver9Address;
    this.tvReceiver9Contact = tvReceiver9Contact;
    this.tvSenderAddress = tvSenderAddress;
    this.tvSenderContact = tvSenderContact;
    this.tvStart = tvStart;
    this.tvStop1 = tvStop1;
    this.tvStop10 = tvStop10;
    this.tvStop2 = tvStop2;
    this.tvStop3 = tvStop3;
    this.tvStop4 = tvStop4;
    this.tvStop5 = tvStop5;
    this.tvStop6 = tvStop6;
    this.tvStop7 = tvStop7;
    this.tvStop8 = tvStop8;
    this.tvStop9 = tvStop9;
    this.vwStop1 = vwStop1;
    this.vwStop10 = vwStop10;
    this.vwStop2 = vwStop2;
    this.vwStop3 = vwStop3;
    this.vwStop4 = vwStop4;
    this.vwStop5 = vwStop5;
    this.vwStop6 = vwStop6;
    this.vwStop7 = vwStop7;
    this.vwStop8 = vwStop8;
    this.vwStop9 = vwStop9;
  }

  /**
   * Returns the same LinearLayout on every call. After inflate, this is the freshly inflated root;
   * after bind, it is the view that was passed in.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflater has no parent from which to build layout
   * params for the root. The caller then places getRoot() into a hierarchy itself.
   */
  @NonNull
  public static LayoutRydesendTestAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly. The one-argument overload avoids this by passing null only together with false.
   */
  @NonNull
  public static LayoutRydesendTestAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
    // still passed so the inflater can build the root's layout params from it. Attaching is done
    // separately below because LayoutInflater.inflate returns the parent, not the inflated view,
    // when it attaches. That would hand bind the wrong root.
    View root = inflater.inflate(R.layout.layout_rydesend_test_addresses, parent, false);
    // Adds the root as the parent's last child, which has the same result as letting the inflater
    // attach it, while keeping root pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView. If a lookup fails, the inflated root is therefore already in the parent
    // when the NullPointerException propagates.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as that view is the root of this layout.
   * rootView must be a LinearLayout. Otherwise the cast fails with ClassCastException, but only
   * after all 97 lookups have succeeded, so a layout with missing ids reports the missing id
   * first.
   */
  @NonNull
  public static LayoutRydesendTestAddressesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A labeled block used as a single exit for failure. Each break skips the return at the end of
    // the block and falls through to the throw. The statements after the block therefore run only
    // when some lookup returned null.
    missingId: {
      // Ids are checked in the string order of their resource names, so imv_stop_10 comes before
      // imv_stop_2. For example, if both ly_receiver_10 and ly_receiver_2 are absent, the
      // exception names ly_receiver_10, because it is checked first and the search stops there.
      id = R.id.imv_end_location;
      // findChildViewById is generic, and its result type is fixed by this local variable. If the
      // view with this id is not a TextView, the implicit cast at this assignment throws
      // ClassCastException before the null check is reached.
      TextView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
      // A null result ends the whole bind. No partially filled binding is ever returned, and the
      // views already found are simply dropped.
      if (imvEndLocation == null) {
        break missingId;
      }

      id = R.id.imv_start;
      ImageView imvStart = ViewBindings.findChildViewById(rootView, id);
      if (imvStart == null) {
        break missingId;
      }

      // From here to imv_stop_9, each stop marker is looked up as a TextView. The sequence runs
      // 10, then 2 to 9, matching the field declarations.
      id = R.id.imv_stop_10;
      TextView imvStop10 = ViewBindings.findChildViewById(rootView, id);
      if (imvStop10 == null) {
        break missingId;
      }

      id = R.id.imv_stop_2;
      TextView imvStop2 = ViewBindings.findChildViewById(rootView, id);
      if (imvStop2 == null) {
        break missingId;
      }

      id = R.id.imv_stop_3;
      TextView imvStop3 = ViewBindings.findChildViewById(rootView, id);
      if (imvStop3 == null) {
        break missingId;
      }

      id = R.id.imv_stop_4;
      TextView imvStop4 = ViewBindings.findChildViewById(rootView, id);
      if (imvStop4 == null) {
        break missingId;
      }

      id = R.id.imv_stop_5;
      TextView imvStop5 = ViewBindings.findChildViewById(rootView, id);
      if (imvStop5 == null) {
        break missingId;
      }

      id = R.id.imv_stop_6;
      TextView imvStop6 = ViewBindings.findChildViewById(rootView, id);
      if (imvStop6 == null) {
        break missingId;
      }

      id = R.id.imv_stop_7;
      TextView imvStop7 = ViewBindings.findChildViewById(rootView, id);
      if (imvStop7 == null) {
        break missingId;
      }

      id = R.id.imv_stop_8;
      TextView imvStop8 = ViewBindings.findChildViewById(rootView, id);
      if (imvStop8 == null) {
        break missingId;
      }

      id = R.id.imv_stop_9;
      TextView imvStop9 = ViewBindings.findChildViewById(rootView, id);
      if (imvStop9 == null) {
        break missingId;
      }

      // The first of the container lookups. ly_end_location must resolve to a RelativeLayout, so a
      // different container type in the layout fails at this assignment.
      id = R.id.ly_end_location;
      RelativeLayout lyEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyEndLocation == null) {
        break missingId;
      }

      id = R.id.ly_imv_start;
      LinearLayout lyImvStart = ViewBindings.findChildViewById(rootView, id);
      if (lyImvStart == null) {
        break missingId;
      }

      // The ly_imv_stop group does include stop 1, so it is looked up here, ahead of stop 10 in
      // string order.
      id = R.id.ly_imv_stop_1;
      LinearLayout lyImvStop1 = ViewBindings.findChildViewById(rootView, id);
      if (lyImvStop1 == null) {
        break missingId;
      }

      id = R.id.ly_imv_stop_10;
      LinearLayout lyImvStop10 = ViewBindings.findChildViewById(rootView, id);
      if (lyImvStop10 == null) {
        break missingId;
      }

      id = R.id.ly_imv_stop_2;
      LinearLayout lyImvStop2 = ViewBindings.findChildViewById(rootView, id);
      if (lyImvStop2 == null) {
        break missingId;
      }

      id = R.id.ly_imv_stop_3;
      LinearLayout lyImvStop3 = ViewBindings.findChildViewById(rootView, id);
      if (lyImvStop3 == null) {
        break missingId;
      }

      id = R.id.ly_imv_stop_4;
      LinearLayout lyImvStop4 = ViewBindings.findChildViewById(rootView, id);
      if (lyImvStop4 == null) {
        break missingId;
      }

      id = R.id.ly_imv_stop_5;
      LinearLayout lyImvStop5 = ViewBindings.findChildViewById(rootView, id);
      if (lyImvStop5 == null) {
        break missingId;
      }

      id = R.id.ly_imv_stop_6;
      LinearLayout lyImvStop6 = ViewBindings.findChildViewById(rootView, id);
      if (lyImvStop6 == null) {
        break missingId;
      }

      id = R.id.ly_imv_stop_7;
      LinearLayout lyImvStop7 = ViewBindings.findChildViewById(rootView, id);
      if (lyImvStop7 == null) {
        break missingId;
      }

      id = R.id.ly_imv_stop_8;
      LinearLayout lyImvStop8 = ViewBindings.findChildViewById(rootView, id);
      if (lyImvStop8 == null) {
        break missingId;
      }

      id = R.id.ly_imv_stop_9;
      LinearLayout lyImvStop9 = ViewBindings.findChildViewById(rootView, id);
      if (lyImvStop9 == null) {
        break missingId;
      }

      // Receiver containers are checked as ly_receiver_1, then ly_receiver_10, then 2 through 9.
      // This is again string order, and it decides which id gets reported when several are absent.
      id = R.id.ly_receiver_1;
      LinearLayout lyReceiver1 = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver1 == null) {
        break missingId;
      }

      id = R.id.ly_receiver_10;
      LinearLayout lyReceiver10 = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver10 == null) {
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

      id = R.id.ly_receiver_4;
      LinearLayout lyReceiver4 = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver4 == null) {
        break missingId;
      }

      id = R.id.ly_receiver_5;
      LinearLayout lyReceiver5 = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver5 == null) {
        break missingId;
      }

      id = R.id.ly_receiver_6;
      LinearLayout lyReceiver6 = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver6 == null) {
        break missingId;
      }

      id = R.id.ly_receiver_7;
      LinearLayout lyReceiver7 = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver7 == null) {
        break missingId;
      }

      id = R.id.ly_receiver_8;
      LinearLayout lyReceiver8 = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver8 == null) {
        break missingId;
      }

      id = R.id.ly_receiver_9;
      LinearLayout lyReceiver9 = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver9 == null) {
        break missingId;
      }

      id = R.id.ly_sender;
      LinearLayout lySender = ViewBindings.findChildViewById(rootView, id);
      if (lySender == null) {
        break missingId;
      }

      // ly_start is looked up after ly_sender and before the ly_stop group. The three
      // RelativeLayout lookups that follow cover stop 10, then stops 2 to 9.
      id = R.id.ly_start;
      RelativeLayout lyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyStart == null) {
        break missingId;
      }

      id = R.id.ly_stop_10;
      RelativeLayout lyStop10 = ViewBindings.findChildViewById(rootView, id);
      if (lyStop10 == null) {
        break missingId;
      }

      id = R.id.ly_stop_2;
      RelativeLayout lyStop2 = ViewBindings.findChildViewById(rootView, id);
      if (lyStop2 == null) {
        break missingId;
      }

      id = R.id.ly_stop_3;
      RelativeLayout lyStop3 = ViewBindings.findChildViewById(rootView, id);
      if (lyStop3 == null) {
        break missingId;
      }

      id = R.id.ly_stop_4;
      RelativeLayout lyStop4 = ViewBindings.findChildViewById(rootView, id);
      if (lyStop4 == null) {
        break missingId;
      }

      id = R.id.ly_stop_5;
      RelativeLayout lyStop5 = ViewBindings.findChildViewById(rootView, id);
      if (lyStop5 == null) {
        break missingId;
      }

      id = R.id.ly_stop_6;
      RelativeLayout lyStop6 = ViewBindings.findChildViewById(rootView, id);
      if (lyStop6 == null) {
        break missingId;
      }

      id = R.id.ly_stop_7;
      RelativeLayout lyStop7 = ViewBindings.findChildViewById(rootView, id);
      if (lyStop7 == null) {
        break missingId;
      }

      id = R.id.ly_stop_8;
      RelativeLayout lyStop8 = ViewBindings.findChildViewById(rootView, id);
      if (lyStop8 == null) {
        break missingId;
      }

      id = R.id.ly_stop_9;
      RelativeLayout lyStop9 = ViewBindings.findChildViewById(rootView, id);
      if (lyStop9 == null) {
        break missingId;
      }

      // The space views need only to exist under the root. Any View subclass satisfies the plain
      // View type here, so for these ten ids only absence can fail.
      id = R.id.space_1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_10;
      View space10 = ViewBindings.findChildViewById(rootView, id);
      if (space10 == null) {
        break missingId;
      }

      id = R.id.space_2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_3;
      View space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space_4;
      View space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.space_5;
      View space5 = ViewBindings.findChildViewById(rootView, id);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.space_6;
      View space6 = ViewBindings.findChildViewById(rootView, id);
      if (space6 == null) {
        break missingId;
      }

      id = R.id.space_7;
      View space7 = ViewBindings.findChildViewById(rootView, id);
      if (space7 == null) {
        break missingId;
      }

      id = R.id.space_8;
      View space8 = ViewBindings.findChildViewById(rootView, id);
      if (space8 == null) {
        break missingId;
      }

      id = R.id.space_9;
      View space9 = ViewBindings.findChildViewById(rootView, id);
      if (space9 == null) {
        break missingId;
      }

      // For each receiver number, the address id is checked before the contact id. If both are
      // absent for one receiver, the address id is the one named.
      id = R.id.tv_receiver_10_address;
      TextView tvReceiver10Address = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver10Address == null) {
        break missingId;
      }

      id = R.id.tv_receiver_10_contact;
      TextView tvReceiver10Contact = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver10Contact == null) {
        break missingId;
      }

      id = R.id.tv_receiver_1_address;
      TextView tvReceiver1Address = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver1Address == null) {
        break missingId;
      }

      id = R.id.tv_receiver_1_contact;
      TextView tvReceiver1Contact = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver1Contact == null) {
        break missingId;
      }

      id = R.id.tv_receiver_2_address;
      TextView tvReceiver2Address = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver2Address == null) {
        break missingId;
      }

      id = R.id.tv_receiver_2_contact;
      TextView tvReceiver2Contact = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver2Contact == null) {
        break missingId;
      }

      id = R.id.tv_receiver_3_address;
      TextView tvReceiver3Address = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver3Address == null) {
        break missingId;
      }

      id = R.id.tv_receiver_3_contact;
      TextView tvReceiver3Contact = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver3Contact == null) {
        break missingId;
      }

      id = R.id.tv_receiver_4_address;
      TextView tvReceiver4Address = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver4Address == null) {
        break missingId;
      }

      id = R.id.tv_receiver_4_contact;
      TextView tvReceiver4Contact = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver4Contact == null) {
        break missingId;
      }

      id = R.id.tv_receiver_5_address;
      TextView tvReceiver5Address = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver5Address == null) {
        break missingId;
      }

      id = R.id.tv_receiver_5_contact;
      TextView tvReceiver5Contact = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver5Contact == null) {
        break missingId;
      }

      id = R.id.tv_receiver_6_address;
      TextView tvReceiver6Address = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver6Address == null) {
        break missingId;
      }

      id = R.id.tv_receiver_6_contact;
      TextView tvReceiver6Contact = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver6Contact == null) {
        break missingId;
      }

      id = R.id.tv_receiver_7_address;
      TextView tvReceiver7Address = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver7Address == null) {
        break missingId;
      }

      id = R.id.tv_receiver_7_contact;
      TextView tvReceiver7Contact = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver7Contact == null) {
        break missingId;
      }

      id = R.id.tv_receiver_8_address;
      TextView tvReceiver8Address = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver8Address == null) {
        break missingId;
      }

      id = R.id.tv_receiver_8_contact;
      TextView tvReceiver8Contact = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver8Contact == null) {
        break missingId;
      }

      id = R.id.tv_receiver_9_address;
      TextView tvReceiver9Address = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver9Address == null) {
        break missingId;
      }

      id = R.id.tv_receiver_9_contact;
      TextView tvReceiver9Contact = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver9Contact == null) {
        break missingId;
      }

      // Sender texts are checked after all twenty receiver texts, so a layout missing both a
      // receiver text and a sender text reports the receiver one.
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

      // tv_start is checked before the stop texts, and tv_stop_1 comes ahead of tv_stop_10 in this
      // group.
      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_stop_1;
      TextView tvStop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStop1 == null) {
        break missingId;
      }

      id = R.id.tv_stop_10;
      TextView tvStop10 = ViewBindings.findChildViewById(rootView, id);
      if (tvStop10 == null) {
        break missingId;
      }

      id = R.id.tv_stop_2;
      TextView tvStop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStop2 == null) {
        break missingId;
      }

      id = R.id.tv_stop_3;
      TextView tvStop3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStop3 == null) {
        break missingId;
      }

      id = R.id.tv_stop_4;
      TextView tvStop4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStop4 == null) {
        break missingId;
      }

      id = R.id.tv_stop_5;
      TextView tvStop5 = ViewBindings.findChildViewById(rootView, id);
      if (tvStop5 == null) {
        break missingId;
      }

      id = R.id.tv_stop_6;
      TextView tvStop6 = ViewBindings.findChildViewById(rootView, id);
      if (tvStop6 == null) {
        break missingId;
      }

      id = R.id.tv_stop_7;
      TextView tvStop7 = ViewBindings.findChildViewById(rootView, id);
      if (tvStop7 == null) {
        break missingId;
      }

      id = R.id.tv_stop_8;
      TextView tvStop8 = ViewBindings.findChildViewById(rootView, id);
      if (tvStop8 == null) {
        break missingId;
      }

      id = R.id.tv_stop_9;
      TextView tvStop9 = ViewBindings.findChildViewById(rootView, id);
      if (tvStop9 == null) {
        break missingId;
      }

      // vw_stop lookups close the sequence. Like the spaces, they accept any View subclass.
      id = R.id.vw_stop_1;
      View vwStop1 = ViewBindings.findChildViewById(rootView, id);
      if (vwStop1 == null) {
        break missingId;
      }

      id = R.id.vw_stop_10;
      View vwStop10 = ViewBindings.findChildViewById(rootView, id);
      if (vwStop10 == null) {
        break missingId;
      }

      id = R.id.vw_stop_2;
      View vwStop2 = ViewBindings.findChildViewById(rootView, id);
      if (vwStop2 == null) {
        break missingId;
      }

      id = R.id.vw_stop_3;
      View vwStop3 = ViewBindings.findChildViewById(rootView, id);
      if (vwStop3 == null) {
        break missingId;
      }

      id = R.id.vw_stop_4;
      View vwStop4 = ViewBindings.findChildViewById(rootView, id);
      if (vwStop4 == null) {
        break missingId;
      }

      id = R.id.vw_stop_5;
      View vwStop5 = ViewBindings.findChildViewById(rootView, id);
      if (vwStop5 == null) {
        break missingId;
      }

      id = R.id.vw_stop_6;
      View vwStop6 = ViewBindings.findChildViewById(rootView, id);
      if (vwStop6 == null) {
        break missingId;
      }

      id = R.id.vw_stop_7;
      View vwStop7 = ViewBindings.findChildViewById(rootView, id);
      if (vwStop7 == null) {
        break missingId;
      }

      id = R.id.vw_stop_8;
      View vwStop8 = ViewBindings.findChildViewById(rootView, id);
      if (vwStop8 == null) {
        break missingId;
      }

      // The 97th and last lookup. Passing this check means every field argument below is non-null.
      id = R.id.vw_stop_9;
      View vwStop9 = ViewBindings.findChildViewById(rootView, id);
      if (vwStop9 == null) {
        break missingId;
      }

      // Casts the root to LinearLayout and passes the locals positionally. The order must match
      // the constructor's parameter list exactly, because a swap between arguments of the same
      // type would compile unnoticed.
      return new LayoutRydesendTestAddressesBinding((LinearLayout) rootView, imvEndLocation,
          imvStart, imvStop10, imvStop2, imvStop3, imvStop4, imvStop5, imvStop6, imvStop7, imvStop8,
          imvStop9, lyEndLocation, lyImvStart, lyImvStop1, lyImvStop10, lyImvStop2, lyImvStop3,
          lyImvStop4, lyImvStop5, lyImvStop6, lyImvStop7, lyImvStop8, lyImvStop9, lyReceiver1,
          lyReceiver10, lyReceiver2, lyReceiver3, lyReceiver4, lyReceiver5, lyReceiver6,
          lyReceiver7, lyReceiver8, lyReceiver9, lySender, lyStart, lyStop10, lyStop2, lyStop3,
          lyStop4, lyStop5, lyStop6, lyStop7, lyStop8, lyStop9, space1, space10, space2, space3,
          space4, space5, space6, space7, space8, space9, tvReceiver10Address, tvReceiver10Contact,
          tvReceiver1Address, tvReceiver1Contact, tvReceiver2Address, tvReceiver2Contact,
          tvReceiver3Address, tvReceiver3Contact, tvReceiver4Address, tvReceiver4Contact,
          tvReceiver5Address, tvReceiver5Contact, tvReceiver6Address, tvReceiver6Contact,
          tvReceiver7Address, tvReceiver7Contact, tvReceiver8Address, tvReceiver8Contact,
          tvReceiver9Address, tvReceiver9Contact, tvSenderAddress, tvSenderContact, tvStart,
          tvStop1, tvStop10, tvStop2, tvStop3, tvStop4, tvStop5, tvStop6, tvStop7, tvStop8, tvStop9,
          vwStop1, vwStop10, vwStop2, vwStop3, vwStop4, vwStop5, vwStop6, vwStop7, vwStop8,
          vwStop9);
    }
    // Reached only through a break. id still holds the value from the lookup that failed, because
    // each step assigns id before searching. getResourceName turns that id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and inflate can use the result without
    // null checks. The message ends with the resource name of the first id, in lookup order, that
    // could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
