/*
 * Holds typed references to the twenty-seven child views of one inflated layout, plus its
 * LinearLayout root. Callers use an inflate method, which inflates the layout and passes its root
 * to bind, or call bind directly on an existing tree. bind resolves each id in the order written
 * and stops with a NullPointerException at the first id it cannot find. A successful bind yields
 * an object whose final fields point into that one view tree.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentRydesendDetailBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it is given to that type; getRoot returns it
   * with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Resolved as a CheckBox, so a view with this id must be a CheckBox or a subclass, or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final CheckBox chkSave;

  @NonNull
  public final EditText etFloor;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final EditText etPerson;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final ImageView imvClearFloor;

  @NonNull
  public final ImageView imvClearMobile;

  @NonNull
  public final ImageView imvClearNote;

  @NonNull
  public final ImageView imvClearPerson;

  @NonNull
  public final ImageView imvClearUnit;

  @NonNull
  public final ImageView imvContact;

  @NonNull
  public final ImageView imvFBLabel;

  @NonNull
  public final ImageView imvHomeLabel;

  @NonNull
  public final ImageView imvPartnerLabel;

  @NonNull
  public final ImageView imvWorkLabel;

  @NonNull
  public final LinearLayout lyAddLabel;

  @NonNull
  public final LinearLayout lyAddress;

  @NonNull
  public final LinearLayout lyChkSave;

  @NonNull
  public final LinearLayout lyCurrentLocation;

  @NonNull
  public final LinearLayout lyMapFragment;

  /**
   * This is the only FrameLayout in the binding; every other container here is bound as a
   * LinearLayout.
   */
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final LinearLayout mapFragment;

  /**
   * Bound as an androidx RecyclerView, so the layout must use that class for this id.
   */
  @NonNull
  public final RecyclerView rvTag;

  /**
   * Bound as an EditText, as is tvSavedName below, so both can be edited and read back as text
   * through the EditText API.
   */
  @NonNull
  public final EditText tvAddress;

  @NonNull
  public final EditText tvSavedName;

  /**
   * Private, so an instance exists only after bind has found all twenty-seven children; the
   * arguments keep the order in which bind looks them up.
   */
  private FragmentRydesendDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull CheckBox chkSave, @NonNull EditText etFloor,
      @NonNull EditText etMobile, @NonNull EditText etNote, @NonNull EditText etPerson,
      @NonNull EditText etUnit, @NonNull ImageView imvClearFloor,
      @NonNull ImageView imvClearMobile, @NonNull ImageView imvClearNote,
      @NonNull ImageView imvClearPerson, @NonNull ImageView imvClearUnit,
      @NonNull ImageView imvContact, @NonNull ImageView imvFBLabel, @NonNull ImageView imvHomeLabel,
      @NonNull ImageView imvPartnerLabel, @NonNull ImageView imvWorkLabel,
      @NonNull LinearLayout lyAddLabel, @NonNull LinearLayout lyAddress,
      @NonNull LinearLayout lyChkSave, @NonNull LinearLayout lyCurrentLocation,
      @NonNull LinearLayout lyMapFragment, @NonNull FrameLayout mapContainer,
      @NonNull LinearLayout mapFragment, @NonNull RecyclerView rvTag, @NonNull EditText tvAddress,
      @NonNull EditText tvSavedName) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.chkSave = chkSave;
    this.etFloor = etFloor;
    this.etMobile = etMobile;
    this.etNote = etNote;
    this.etPerson = etPerson;
    this.etUnit = etUnit;
    this.imvClearFloor = imvClearFloor;
    this.imvClearMobile = imvClearMobile;
    this.imvClearNote = imvClearNote;
    this.imvClearPerson = imvClearPerson;
    this.imvClearUnit = imvClearUnit;
    this.imvContact = imvContact;
    this.imvFBLabel = imvFBLabel;
    this.imvHomeLabel = imvHomeLabel;
    this.imvPartnerLabel = imvPartnerLabel;
    this.imvWorkLabel = imvWorkLabel;
    this.lyAddLabel = lyAddLabel;
    this.lyAddress = lyAddress;
    this.lyChkSave = lyChkSave;
    this.lyCurrentLocation = lyCurrentLocation;
    this.lyMapFragment = lyMapFragment;
    this.mapContainer = mapContainer;
    this.mapFragment = mapFragment;
    this.rvTag = rvTag;
    this.tvAddress = tvAddress;
    this.tvSavedName = tvSavedName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, not a copy, so changes made through it show in the
    // fragment's tree.
    return rootView;
  }

  @NonNull
  public static FragmentRydesendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes have nothing to resolve against and
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRydesendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build the root's layout parameters;
    // attachToRoot stays false and attaching is handled by the flag below. When attachToParent is
    // true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_rydesend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if a child is missing the exception comes
    // after the root is already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentRydesendDetailBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this block with id naming that view, which skips the
    // constructor and falls through to the throw. Lookups run in the order written, so only the
    // first gap is reported: if the first three views are found but et_mobile is not, the block
    // exits at the fourth check and the message names et_mobile.
    missingId: {
      id = R.id.btn_continue;
      // The result is cast to the declared type through type inference, so a view of another type
      // with this id fails here with a ClassCastException.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.chk_save;
      CheckBox chkSave = ViewBindings.findChildViewById(rootView, id);
      if (chkSave == null) {
        break missingId;
      }

      id = R.id.et_floor;
      EditText etFloor = ViewBindings.findChildViewById(rootView, id);
      if (etFloor == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.et_person;
      EditText etPerson = ViewBindings.findChildViewById(rootView, id);
      if (etPerson == null) {
        break missingId;
      }

      id = R.id.et_unit;
      EditText etUnit = ViewBindings.findChildViewById(rootView, id);
      if (etUnit == null) {
        break missingId;
      }

      id = R.id.imv_clear_floor;
      ImageView imvClearFloor = ViewBindings.findChildViewById(rootView, id);
      if (imvClearFloor == null) {
        break missingId;
      }

      id = R.id.imv_clear_mobile;
      ImageView imvClearMobile = ViewBindings.findChildViewById(rootView, id);
      if (imvClearMobile == null) {
        break missingId;
      }

      id = R.id.imv_clear_note;
      ImageView imvClearNote = ViewBindings.findChildViewById(rootView, id);
      if (imvClearNote == null) {
        break missingId;
      }

      id = R.id.imv_clear_person;
      ImageView imvClearPerson = ViewBindings.findChildViewById(rootView, id);
      if (imvClearPerson == null) {
        break missingId;
      }

      id = R.id.imv_clear_unit;
      ImageView imvClearUnit = ViewBindings.findChildViewById(rootView, id);
      if (imvClearUnit == null) {
        break missingId;
      }

      id = R.id.imv_contact;
      ImageView imvContact = ViewBindings.findChildViewById(rootView, id);
      if (imvContact == null) {
        break missingId;
      }

      id = R.id.imv_f_b_label;
      ImageView imvFBLabel = ViewBindings.findChildViewById(rootView, id);
      if (imvFBLabel == null) {
        break missingId;
      }

      id = R.id.imv_home_label;
      ImageView imvHomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (imvHomeLabel == null) {
        break missingId;
      }

      id = R.id.imv_partner_label;
      ImageView imvPartnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (imvPartnerLabel == null) {
        break missingId;
      }

      id = R.id.imv_work_label;
      ImageView imvWorkLabel = ViewBindings.findChildViewById(rootView, id);
      if (imvWorkLabel == null) {
        break missingId;
      }

      id = R.id.ly_add_label;
      LinearLayout lyAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (lyAddLabel == null) {
        break missingId;
      }

      id = R.id.ly_address;
      LinearLayout lyAddress = ViewBindings.findChildViewById(rootView, id);
      if (lyAddress == null) {
        break missingId;
      }

      id = R.id.ly_chk_save;
      LinearLayout lyChkSave = ViewBindings.findChildViewById(rootView, id);
      if (lyChkSave == null) {
        break missingId;
      }

      id = R.id.ly_current_location;
      LinearLayout lyCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyCurrentLocation == null) {
        break missingId;
      }

      // This id and mapFragment below are written in camel case, unlike the other ids here, and
      // each field name matches its id.
      id = R.id.lyMapFragment;
      LinearLayout lyMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (lyMapFragment == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      LinearLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv_address;
      EditText tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_saved_name;
      EditText tvSavedName = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentRydesendDetailBinding((LinearLayout) rootView, btnContinue, chkSave,
          etFloor, etMobile, etNote, etPerson, etUnit, imvClearFloor, imvClearMobile, imvClearNote,
          imvClearPerson, imvClearUnit, imvContact, imvFBLabel, imvHomeLabel, imvPartnerLabel,
          imvWorkLabel, lyAddLabel, lyAddress, lyChkSave, lyCurrentLocation, lyMapFragment,
          mapContainer, mapFragment, rvTag, tvAddress, tvSavedName);
    }
    // getResourceName turns the numeric id into its full name, package:id/entry, so the message
    // names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
