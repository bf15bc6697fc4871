/*
 * Holds typed references to the close button and four text views of the waiting-fee bottom sheet
 * layout, so callers reach them without repeated lookups. Both inflate overloads build the view
 * tree from that layout and pass its root to bind. bind resolves each child by ID and builds the
 * immutable holder only when all of them are found. getRoot returns the same LinearLayout that
 * bind received.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class BottomSheetWaitingFeeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView tvWaitingFeeCancel;

  @NonNull
  public final TextView tvWaitingFeeReceipt;

  @NonNull
  public final TextView tvWaitingFeeTime;

  @NonNull
  public final TextView tvWaitingFeeTitle;

  private BottomSheetWaitingFeeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull TextView tvWaitingFeeCancel,
      @NonNull TextView tvWaitingFeeReceipt, @NonNull TextView tvWaitingFeeTime,
      @NonNull TextView tvWaitingFeeTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvWaitingFeeCancel = tvWaitingFeeCancel;
    this.tvWaitingFeeReceipt = tvWaitingFeeReceipt;
    this.tvWaitingFeeTime = tvWaitingFeeTime;
    this.tvWaitingFeeTitle = tvWaitingFeeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetWaitingFeeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout parameters from, so the root
    // keeps whatever its own layout declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWaitingFeeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach set to false, so parent only supplies layout parameters
    // and attaching happens on the next line; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_waiting_fee_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWaitingFeeInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found; a layout lacking tv_waiting_fee_time breaks with that ID after three successful
    // lookups, and tv_waiting_fee_title is never searched.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_waiting_fee_cancel;
      TextView tvWaitingFeeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingFeeCancel == null) {
        break missingId;
      }

      id = R.id.tv_waiting_fee_receipt;
      TextView tvWaitingFeeReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingFeeReceipt == null) {
        break missingId;
      }

      id = R.id.tv_waiting_fee_time;
      TextView tvWaitingFeeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingFeeTime == null) {
        break missingId;
      }

      id = R.id.tv_waiting_fee_title;
      TextView tvWaitingFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingFeeTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new BottomSheetWaitingFeeInfoBinding((LinearLayout) rootView, btnClose,
          tvWaitingFeeCancel, tvWaitingFeeReceipt, tvWaitingFeeTime, tvWaitingFeeTitle);
    }
    // Turns the numeric ID into its resource name so the exception names the missing view rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
