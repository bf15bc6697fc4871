/*
 * Binds the sub pudo location row layout, rooted in a LinearLayout, to four required TextViews
 * held as public final fields. Inflation always goes through bind, which resolves the four ids in
 * a fixed order and throws on the first one missing. Callers therefore get either a complete
 * holder or an exception, never a partly filled one.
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

public final class ItemSubPudoLocationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubPudoAddress;

  @NonNull
  public final TextView tvSubPudoDistance;

  @NonNull
  public final TextView tvSubPudoName;

  @NonNull
  public final TextView tvSubPudoType;

  private ItemSubPudoLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubPudoAddress, @NonNull TextView tvSubPudoDistance,
      @NonNull TextView tvSubPudoName, @NonNull TextView tvSubPudoType) {
    this.rootView = rootView;
    this.tvSubPudoAddress = tvSubPudoAddress;
    this.tvSubPudoDistance = tvSubPudoDistance;
    this.tvSubPudoName = tvSubPudoName;
    this.tvSubPudoType = tvSubPudoType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubPudoLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubPudoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root, which bind needs. parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.item_sub_pudo_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubPudoLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are absent only the first, starting from
    // tv_sub_pudo_address, is reported.
    missingId: {
      id = R.id.tv_sub_pudo_address;
      // findChildViewById returns a generic type, so a view of the wrong class under this id
      // throws ClassCastException on assignment rather than returning null.
      TextView tvSubPudoAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSubPudoAddress == null) {
        break missingId;
      }

      id = R.id.tv_sub_pudo_distance;
      TextView tvSubPudoDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSubPudoDistance == null) {
        break missingId;
      }

      id = R.id.tv_sub_pudo_name;
      TextView tvSubPudoName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubPudoName == null) {
        break missingId;
      }

      id = R.id.tv_sub_pudo_type;
      TextView tvSubPudoType = ViewBindings.findChildViewById(rootView, id);
      if (tvSubPudoType == null) {
        break missingId;
      }

      return new ItemSubPudoLocationBinding((LinearLayout) rootView, tvSubPudoAddress,
          tvSubPudoDistance, tvSubPudoName, tvSubPudoType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
