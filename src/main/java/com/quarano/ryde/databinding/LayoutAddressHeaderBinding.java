/*
 * Inflates or wraps the layout_address_header resource and holds its LinearLayout root plus the
 * CheckBox with ID chk_bookmark. inflate builds the view tree and hands it to bind. bind finds the
 * check box among the root's descendants and only then constructs the binding, so every instance
 * has both views set. A missing check box ends in a NullPointerException that names the absent
 * resource.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutAddressHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null on a built instance, because bind refuses to construct one without it.
   */
  @NonNull
  public final CheckBox chkBookmark;

  private LayoutAddressHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkBookmark) {
    this.rootView = rootView;
    this.chkBookmark = chkBookmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the new root rather than parent, while parent
    // still shapes its layout parameters.
    View root = inflater.inflate(R.layout.layout_address_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break out of this labelled block it still holds the
    // ID that failed.
    missingId: {
      id = R.id.chk_bookmark;
      // Searches the root's descendants only; the root itself is not matched. A view with this ID
      // but a different class fails with a ClassCastException instead of returning null.
      CheckBox chkBookmark = ViewBindings.findChildViewById(rootView, id);
      if (chkBookmark == null) {
        break missingId;
      }

      return new LayoutAddressHeaderBinding((LinearLayout) rootView, chkBookmark);
    }
    // Reached only through the break above. It turns the numeric ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
