/*
 * Binds the ride-plus footer layout, whose only required child is a RecyclerView of footer
 * buttons. The inflate overloads inflate the footer layout and pass the root to bind. bind either
 * returns the binding or throws an exception naming the missing list id.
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

/**
 * Use the {@link LayoutRydeplusFooterBinding#inflate} static factory methods to create new instances of
 * this class.
 */
public final class LayoutRydeplusFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFooterButton;

  private LayoutRydeplusFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFooterButton) {
    this.rootView = rootView;
    this.rvFooterButton = rvFooterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRydeplusFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRydeplusFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below rather than by the inflater.
    View root = inflater.inflate(R.layout.layout_rydeplus_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRydeplusFooterBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the only id that can ever be reported from this block is
    // R.id.rv_footer_button.
    missingId: {
      id = R.id.rv_footer_button;
      RecyclerView rvFooterButton = ViewBindings.findChildViewById(rootView, id);
      if (rvFooterButton == null) {
        break missingId;
      }

      // Also requires the root to be a LinearLayout; any other root class fails the cast.
      return new LayoutRydeplusFooterBinding((LinearLayout) rootView, rvFooterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
