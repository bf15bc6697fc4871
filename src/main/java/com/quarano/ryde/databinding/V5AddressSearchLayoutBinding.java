/*
 * Binds the v5_address_search_layout layout. bind looks up seventeen views beneath a LinearLayout
 * root and returns a binding holding them as public final fields only if all are present. The
 * inflate overloads build the root from the layout and go through bind, so both routes apply the
 * same check. The binding stores the references and nothing else, and nothing here links one view
 * to another.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * The class is final and its constructor private, so every instance comes from bind with all
 * seventeen views already found.
 */
public final class V5AddressSearchLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; typed LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAdditionalStop;

  @NonNull
  public final Button btnClearEnd;

  @NonNull
  public final Button btnClearEnd2;

  @NonNull
  public final Button btnClearStart;

  @NonNull
  public final ImageButton btnRemoveAdditionalStop;

  /**
   * Typed TextView, so the view under imv_end must be a TextView or subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView imvEnd;

  @NonNull
  public final TextView imvEnd2;

  /**
   * Unlike imvEnd and imvEnd2, this one must be an ImageView.
   */
  @NonNull
  public final ImageView imvStart;

  @NonNull
  public final ExpandableListView locationList;

  @NonNull
  public final LinearLayout lyEnd;

  @NonNull
  public final LinearLayout lyEnd2;

  @NonNull
  public final LinearLayout lyStart;

  /**
   * Typed EditText, so a plain TextView under tv_end would fail the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final EditText tvEnd;

  @NonNull
  public final EditText tvEnd2;

  @NonNull
  public final EditText tvStart;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private V5AddressSearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAdditionalStop, @NonNull Button btnClearEnd,
      @NonNull Button btnClearEnd2, @NonNull Button btnClearStart,
      @NonNull ImageButton btnRemoveAdditionalStop, @NonNull TextView imvEnd,
      @NonNull TextView imvEnd2, @NonNull ImageView imvStart,
      @NonNull ExpandableListView locationList, @NonNull LinearLayout lyEnd,
      @NonNull LinearLayout lyEnd2, @NonNull LinearLayout lyStart, @NonNull EditText tvEnd,
      @NonNull EditText tvEnd2, @NonNull EditText tvStart, @NonNull View viewLine,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnAdditionalStop = btnAdditionalStop;
    this.btnClearEnd = btnClearEnd;
    this.btnClearEnd2 = btnClearEnd2;
    this.btnClearStart = btnClearStart;
    this.btnRemoveAdditionalStop = btnRemoveAdditionalStop;
    this.imvEnd = imvEnd;
    this.imvEnd2 = imvEnd2;
    this.imvStart = imvStart;
    this.locationList = locationList;
    this.lyEnd = lyEnd;
    this.lyEnd2 = lyEnd2;
    this.lyStart = lyStart;
    this.tvEnd = tvEnd;
    this.tvEnd2 = tvEnd2;
    this.tvStart = tvStart;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5AddressSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView. The parent is otherwise used only to
   * give the root layout params.
   */
  @NonNull
  public static V5AddressSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_address_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. Example: if btn_clear_end_2 is absent, btn_additional_stop and
   * btn_clear_end are found, id is left at R.id.btn_clear_end_2, the message names it, and later
   * IDs such as tv_start are never searched.
   */
  @NonNull
  public static V5AddressSearchLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.btn_additional_stop;
      // findChildViewById looks through the root's children and their descendants, so a view
      // reached only as the root itself is not found.
      ImageButton btnAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (btnAdditionalStop == null) {
        break missingId;
      }

      id = R.id.btn_clear_end;
      Button btnClearEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnClearEnd == null) {
        break missingId;
      }

      id = R.id.btn_clear_end_2;
      Button btnClearEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (btnClearEnd2 == null) {
        break missingId;
      }

      id = R.id.btn_clear_start;
      Button btnClearStart = ViewBindings.findChildViewById(rootView, id);
      if (btnClearStart == null) {
        break missingId;
      }

      id = R.id.btn_remove_additional_stop;
      ImageButton btnRemoveAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAdditionalStop == null) {
        break missingId;
      }

      id = R.id.imv_end;
      TextView imvEnd = ViewBindings.findChildViewById(rootView, id);
      if (imvEnd == null) {
        break missingId;
      }

      id = R.id.imv_end_2;
      TextView imvEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (imvEnd2 == null) {
        break missingId;
      }

      id = R.id.imv_start;
      ImageView imvStart = ViewBindings.findChildViewById(rootView, id);
      if (imvStart == null) {
        break missingId;
      }

      id = R.id.location_list;
      // Assigned to ExpandableListView, so a view of another type under location_list throws
      // ClassCastException here, before the remaining lookups.
      ExpandableListView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.ly_end;
      LinearLayout lyEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd == null) {
        break missingId;
      }

      id = R.id.ly_end_2;
      LinearLayout lyEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd2 == null) {
        break missingId;
      }

      id = R.id.ly_start;
      LinearLayout lyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyStart == null) {
        break missingId;
      }

      id = R.id.tv_end;
      EditText tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_end_2;
      EditText tvEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd2 == null) {
        break missingId;
      }

      id = R.id.tv_start;
      EditText tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root cast runs last, after all seventeen lookups have succeeded.
      return new V5AddressSearchLayoutBinding((LinearLayout) rootView, btnAdditionalStop,
          btnClearEnd, btnClearEnd2, btnClearStart, btnRemoveAdditionalStop, imvEnd, imvEnd2,
          imvStart, locationList, lyEnd, lyEnd2, lyStart, tvEnd, tvEnd2, tvStart, viewLine,
          viewLine2);
    }
    // Converts the int ID held at the break into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
