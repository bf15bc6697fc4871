/*
 * Binds the v5_start_end_layout tree to typed fields; its root LinearLayout doubles as
 * startEndContainer. inflate builds the tree and hands it to bind. bind looks up icon, icon_2,
 * imv_end_pin and ly_additional_stop in that order and throws a NullPointerException naming the
 * first absent id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5StartEndLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout icon;

  @NonNull
  public final LinearLayout icon2;

  /**
   * The view with id imv_end_pin must be a TextView or a subclass, since bind assigns it to this
   * type and would otherwise throw ClassCastException.
   */
  @NonNull
  public final TextView imvEndPin;

  @NonNull
  public final LinearLayout lyAdditionalStop;

  /**
   * Same object as rootView: bind takes it from the cast root, because the child search starts
   * below the root and could never find it.
   */
  @NonNull
  public final LinearLayout startEndContainer;

  private V5StartEndLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout icon,
      @NonNull LinearLayout icon2, @NonNull TextView imvEndPin,
      @NonNull LinearLayout lyAdditionalStop, @NonNull LinearLayout startEndContainer) {
    this.rootView = rootView;
    this.icon = icon;
    this.icon2 = icon2;
    this.imvEndPin = imvEndPin;
    this.lyAdditionalStop = lyAdditionalStop;
    this.startEndContainer = startEndContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5StartEndLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5StartEndLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but never attaches there, so the inflater
    // returns the new root. Attaching is then done by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.v5_start_end_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5StartEndLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.icon;
      LinearLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_2;
      LinearLayout icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.imv_end_pin;
      TextView imvEndPin = ViewBindings.findChildViewById(rootView, id);
      if (imvEndPin == null) {
        break missingId;
      }

      id = R.id.ly_additional_stop;
      LinearLayout lyAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (lyAdditionalStop == null) {
        break missingId;
      }

      // No lookup is made here: this field is the root itself, so it can never be reported
      // missing. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout startEndContainer = (LinearLayout) rootView;

      return new V5StartEndLayoutBinding((LinearLayout) rootView, icon, icon2, imvEndPin,
          lyAdditionalStop, startEndContainer);
    }
    // Example: if ly_additional_stop is absent, id still holds R.id.ly_additional_stop and the
    // message ends with id/ly_additional_stop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
