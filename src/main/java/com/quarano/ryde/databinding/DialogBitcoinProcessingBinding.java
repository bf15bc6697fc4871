/*
 * Binds the processing dialog layout, which exposes a single OK button under a LinearLayout root.
 * inflate creates the views and passes the root to bind. bind finds the button by ID and builds
 * the holder, or throws naming the ID when the button is absent.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class DialogBitcoinProcessingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  private DialogBitcoinProcessingBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBitcoinProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBitcoinProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bitcoin_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBitcoinProcessingBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup guards this block, so a break can only mean btn_ok was not found below the
    // root.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new DialogBitcoinProcessingBinding((LinearLayout) rootView, btnOk);
    }
    // Names the missing ID in the error via its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
