/*
 * Binds a layout holding a DecoratedBarcodeView from the journeyapps barcode scanner library, a
 * RelativeLayout and a result TextView, under a FrameLayout root. inflate creates the tree and
 * hands the root to bind. bind finds the three children by id and throws naming the first one
 * absent, so callers get either all views or an exception.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.quarano.ryde.R;

public final class V5FragmentZxingBinding implements ViewBinding {
  /**
   * Root of the tree, typed as FrameLayout because bind casts the view it was given to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DecoratedBarcodeView qrCodeView;

  @NonNull
  public final RelativeLayout rlscan;

  @NonNull
  public final TextView txtResult;

  private V5FragmentZxingBinding(@NonNull FrameLayout rootView,
      @NonNull DecoratedBarcodeView qrCodeView, @NonNull RelativeLayout rlscan,
      @NonNull TextView txtResult) {
    this.rootView = rootView;
    this.qrCodeView = qrCodeView;
    this.rlscan = rlscan;
    this.txtResult = txtResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentZxingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentZxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root, not parent, and bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.v5_fragment_zxing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentZxingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.qr_code_view;
      // The lookup's result type comes from the variable; a view with this id but another class
      // throws ClassCastException here instead of the missing-id message.
      DecoratedBarcodeView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.rlscan;
      RelativeLayout rlscan = ViewBindings.findChildViewById(rootView, id);
      if (rlscan == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      // Reached only with all three children found; the root must be a FrameLayout or the cast
      // throws.
      return new V5FragmentZxingBinding((FrameLayout) rootView, qrCodeView, rlscan, txtResult);
    }
    // Builds the exception text from the id's resource name rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
