/*
 * Ties the dialog_shn_indicator layout to typed view references: inflate builds the view tree,
 * bind looks up its one required child, a RecyclerView, and the private constructor stores it
 * together with the LinearLayout root, which getRoot returns for use as the dialog's content.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class DialogShnIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSpecialRequest;

  private DialogShnIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSpecialRequest) {
    this.rootView = rootView;
    this.rvSpecialRequest = rvSpecialRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShnIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShnIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs; the parent still supplies layout params, and attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_shn_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShnIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block to the throw below, with id still holding that
    // child's id.
    missingId: {
      id = R.id.rv_special_request;
      RecyclerView rvSpecialRequest = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecialRequest == null) {
        break missingId;
      }

      return new DialogShnIndicatorBinding((LinearLayout) rootView, rvSpecialRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
