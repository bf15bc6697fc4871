/*
 * Provides typed references to the nine required views of a layout whose root is a ScrollView: one
 * Button, two ImageViews, a LinearLayout, four EditTexts and a TextView. inflate creates the tree,
 * attaches it to a parent only on request, and passes it to bind. bind searches for each view by
 * id in declaration order. It either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentRydeSendAddressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as ImageView, so the view with id btn_track must be an ImageView, or bind fails with
   * ClassCastException at its lookup.
   */
  @NonNull
  public final ImageView btnTrack;

  @NonNull
  public final ImageView imvPhoneBook;

  @NonNull
  public final LinearLayout mapFragment;

  @NonNull
  public final EditText tvFloor;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final EditText tvPhone;

  @NonNull
  public final EditText tvUnit;

  private V5FragmentRydeSendAddressBinding(@NonNull ScrollView rootView, @NonNull Button btnConfirm,
      @NonNull ImageView btnTrack, @NonNull ImageView imvPhoneBook,
      @NonNull LinearLayout mapFragment, @NonNull EditText tvFloor, @NonNull EditText tvName,
      @NonNull TextView tvNameTitle, @NonNull EditText tvPhone, @NonNull EditText tvUnit) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnTrack = btnTrack;
    this.imvPhoneBook = imvPhoneBook;
    this.mapFragment = mapFragment;
    this.tvFloor = tvFloor;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.tvPhone = tvPhone;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentRydeSendAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentRydeSendAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so layout parameters come from parent while the
    // decision to add it stays with attachToParent; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.v5_fragment_ryde_send_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentRydeSendAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run btn_confirm, btn_track, imv_phone_book, mapFragment, tv_floor, tv_name,
    // tv_name_title, tv_phone, tv_unit; with tv_floor and tv_unit both absent, the block breaks at
    // tv_floor and that is the id reported.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_track;
      ImageView btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      id = R.id.imv_phone_book;
      ImageView imvPhoneBook = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoneBook == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      LinearLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.tv_floor;
      EditText tvFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tv_name;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      EditText tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      EditText tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the cast requires the layout root
      // to be a ScrollView.
      return new V5FragmentRydeSendAddressBinding((ScrollView) rootView, btnConfirm, btnTrack,
          imvPhoneBook, mapFragment, tvFloor, tvName, tvNameTitle, tvPhone, tvUnit);
    }
    // id still holds the failed lookup, so the resource name built here identifies exactly which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
