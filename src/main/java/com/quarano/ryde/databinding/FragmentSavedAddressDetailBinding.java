/*
 * Binds the fragment_saved_address_detail layout to typed view references. inflate builds the view
 * tree with a LayoutInflater and hands the root to bind. bind looks up twenty-five required
 * children by id and passes them, with the root, to a private constructor that stores each one in
 * a final field. A caller holding an instance can therefore use every view without a null check.
 * If any id is absent, bind throws instead of returning a partial object, and a root that is not a
 * LinearLayout fails at the cast.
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

public final class FragmentSavedAddressDetailBinding implements ViewBinding {
  /**
   * Kept private because callers reach it through getRoot; it is the same object bind received,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child found under the root by the id with the same stem, for
   * example btnContinue from R.id.btn_continue. Being final, a binding never switches to another
   * view after construction.
   */
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CheckBox chkExpand;

  @NonNull
  public final EditText etFloor;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPerson;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final ImageView imvClearFloor;

  @NonNull
  public final ImageView imvClearMobile;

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
  public final LinearLayout lyAddress;

  @NonNull
  public final LinearLayout lyAddressDetail;

  @NonNull
  public final LinearLayout lyAddressDetailRydesend;

  @NonNull
  public final LinearLayout lyCurrentLocation;

  @NonNull
  public final LinearLayout lyMapFragment;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final LinearLayout mapFragment;

  @NonNull
  public final RecyclerView rvTag;

  /**
   * Typed EditText, so the view under tv_address must be an EditText. Otherwise the typed
   * assignment in bind throws ClassCastException even though a view was found.
   */
  @NonNull
  public final EditText tvAddress;

  @NonNull
  public final EditText tvSavedName;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, after every
   * argument has passed its null check.
   */
  private FragmentSavedAddressDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull CheckBox chkExpand, @NonNull EditText etFloor, @NonNull EditText etMobile,
      @NonNull EditText etPerson, @NonNull EditText etUnit, @NonNull ImageView imvClearFloor,
      @NonNull ImageView imvClearMobile, @NonNull ImageView imvClearPerson,
      @NonNull ImageView imvClearUnit, @NonNull ImageView imvContact, @NonNull ImageView imvFBLabel,
      @NonNull ImageView imvHomeLabel, @NonNull ImageView imvPartnerLabel,
      @NonNull ImageView imvWorkLabel, @NonNull LinearLayout lyAddress,
      @NonNull LinearLayout lyAddressDetail, @NonNull LinearLayout lyAddressDetailRydesend,
      @NonNull LinearLayout lyCurrentLocation, @NonNull LinearLayout lyMapFragment,
      @NonNull FrameLayout mapContainer, @NonNull LinearLayout mapFragment,
      @NonNull RecyclerView rvTag, @NonNull EditText tvAddress, @NonNull EditText tvSavedName) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.chkExpand = chkExpand;
    this.etFloor = etFloor;
    this.etMobile = etMobile;
    this.etPerson = etPerson;
    this.etUnit = etUnit;
    this.imvClearFloor = imvClearFloor;
    this.imvClearMobile = imvClearMobile;
    this.imvClearPerson = imvClearPerson;
    this.imvClearUnit = imvClearUnit;
    this.imvContact = imvContact;
    this.imvFBLabel = imvFBLabel;
    this.imvHomeLabel = imvHomeLabel;
    this.imvPartnerLabel = imvPartnerLabel;
    this.imvWorkLabel = imvWorkLabel;
    this.lyAddress = lyAddress;
    this.lyAddressDetail = lyAddressDetail;
    this.lyAddressDetailRydesend = lyAddressDetailRydesend;
    this.lyCurrentLocation = lyCurrentLocation;
    this.lyMapFragment = lyMapFragment;
    this.mapContainer = mapContainer;
    this.mapFragment = mapFragment;
    this.rvTag = rvTag;
    this.tvAddress = tvAddress;
    this.tvSavedName = tvSavedName;
  }

  /**
   * ViewBinding declares getRoot as returning View; the narrower LinearLayout return lets callers
   * use layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedAddressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are dropped; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedAddressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root.
    // Attaching is always false here, so the call returns the new root rather than the parent, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_saved_address_detail, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so when attachToParent is true a missing id throws
    // while the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSavedAddressDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block is the single exit for every failed lookup. Each null check breaks past
    // the return, leaving id holding the view that was not found.
    missingId: {
      // Lookups run in the order below, so when several views are missing the message names the
      // earliest one. For example, with both et_floor and rv_tag absent it names et_floor.
      id = R.id.btn_continue;
      // findChildViewById searches beneath rootView and yields null when no view has the id. The
      // result is then cast to the declared type of the variable.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.chk_expand;
      CheckBox chkExpand = ViewBindings.findChildViewById(rootView, id);
      if (chkExpand == null) {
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

      id = R.id.ly_address;
      LinearLayout lyAddress = ViewBindings.findChildViewById(rootView, id);
      if (lyAddress == null) {
        break missingId;
      }

      id = R.id.ly_address_detail;
      LinearLayout lyAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (lyAddressDetail == null) {
        break missingId;
      }

      id = R.id.ly_address_detail_rydesend;
      LinearLayout lyAddressDetailRydesend = ViewBindings.findChildViewById(rootView, id);
      if (lyAddressDetailRydesend == null) {
        break missingId;
      }

      id = R.id.ly_current_location;
      LinearLayout lyCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyCurrentLocation == null) {
        break missingId;
      }

      // The ids lyMapFragment and mapFragment are camel case, unlike their snake_case neighbours,
      // so the XML ids must match R.id.lyMapFragment and R.id.mapFragment exactly.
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

      // Reached only when all twenty-five lookups returned a view. The cast still requires the
      // layout's root element to be a LinearLayout.
      return new FragmentSavedAddressDetailBinding((LinearLayout) rootView, btnContinue, chkExpand,
          etFloor, etMobile, etPerson, etUnit, imvClearFloor, imvClearMobile, imvClearPerson,
          imvClearUnit, imvContact, imvFBLabel, imvHomeLabel, imvPartnerLabel, imvWorkLabel,
          lyAddress, lyAddressDetail, lyAddressDetailRydesend, lyCurrentLocation, lyMapFragment,
          mapContainer, mapFragment, rvTag, tvAddress, tvSavedName);
    }
    // Reached only through a break. The full resource name looks like
    // "com.quarano.ryde:id/btn_continue", which identifies the absent view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means no binding with a null field can exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
