/*
 * Binds the layout_rydesend_detail view tree: a LinearLayout root, six EditText fields, two
 * ImageViews and one TextView. inflate builds the tree from the layout resource and calls bind.
 * bind resolves the nine children in declaration order and throws NullPointerException naming the
 * first id it cannot find. The constructor is private and called only from bind, so every public
 * field of a returned binding refers to a view in that tree.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutRydesendDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etContactNumber;

  @NonNull
  public final EditText etFloor;

  @NonNull
  public final EditText etInstruction;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final ImageView imvContactBook;

  @NonNull
  public final ImageView imvDelivery;

  @NonNull
  public final TextView tvOrigin;

  private LayoutRydesendDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddress,
      @NonNull EditText etContactNumber, @NonNull EditText etFloor,
      @NonNull EditText etInstruction, @NonNull EditText etName, @NonNull EditText etUnit,
      @NonNull ImageView imvContactBook, @NonNull ImageView imvDelivery,
      @NonNull TextView tvOrigin) {
    // Each field is assigned once, and the class has no setters, so the references cannot be
    // swapped after construction.
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etContactNumber = etContactNumber;
    this.etFloor = etFloor;
    this.etInstruction = etInstruction;
    this.etName = etName;
    this.etUnit = etUnit;
    this.imvContactBook = imvContactBook;
    this.imvDelivery = imvDelivery;
    this.tvOrigin = tvOrigin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRydesendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRydesendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // container while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.layout_rydesend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRydesendDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_address;
      // Each assignment casts the generic result to the declared widget type. An id bound to a
      // different widget class fails with ClassCastException rather than with the missing-view
      // message.
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_contact_number;
      EditText etContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (etContactNumber == null) {
        break missingId;
      }

      id = R.id.et_floor;
      EditText etFloor = ViewBindings.findChildViewById(rootView, id);
      if (etFloor == null) {
        break missingId;
      }

      id = R.id.et_instruction;
      EditText etInstruction = ViewBindings.findChildViewById(rootView, id);
      if (etInstruction == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_unit;
      EditText etUnit = ViewBindings.findChildViewById(rootView, id);
      if (etUnit == null) {
        break missingId;
      }

      id = R.id.imv_contact_book;
      ImageView imvContactBook = ViewBindings.findChildViewById(rootView, id);
      if (imvContactBook == null) {
        break missingId;
      }

      id = R.id.imv_delivery;
      ImageView imvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_origin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      // Only the root is cast without a lookup. A non-LinearLayout root throws ClassCastException
      // here, after all nine children were found.
      return new LayoutRydesendDetailBinding((LinearLayout) rootView, etAddress, etContactNumber,
          etFloor, etInstruction, etName, etUnit, imvContactBook, imvDelivery, tvOrigin);
    }
    // Example: if et_address through et_unit resolve but imv_contact_book does not, id still holds
    // imv_contact_book. getResourceName turns it into the package-qualified name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
