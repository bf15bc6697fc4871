/*
 * Binds the location row layout to a holder with a LinearLayout root, a CheckBox
 * (checkboxFavorire), the locationName TextView and a plain View, viewSeperatorBottom. inflate
 * creates the tree and hands it to bind. bind resolves the three children in order and throws if
 * any is absent, naming the first one it could not find.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ItemCdgLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxFavorire;

  @NonNull
  public final TextView locationName;

  /**
   * This field is typed as a plain View because the binding only needs a view with this ID to
   * exist, so any view class satisfies the lookup.
   */
  @NonNull
  public final View viewSeperatorBottom;

  private V5ItemCdgLocationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxFavorire, @NonNull TextView locationName,
      @NonNull View viewSeperatorBottom) {
    this.rootView = rootView;
    this.checkboxFavorire = checkboxFavorire;
    this.locationName = locationName;
    this.viewSeperatorBottom = viewSeperatorBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemCdgLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemCdgLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_cdg_location, parent, false);
    if (attachToParent) {
      // addView runs only when requested. The single-argument inflate passes a null parent and
      // false, so its root comes back with no parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemCdgLocationBinding bind(@NonNull View rootView) {
    // The ID of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      id = R.id.checkbox_favorire;
      CheckBox checkboxFavorire = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFavorire == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      // The separator is checked last, so it is reported missing only after the checkbox and name
      // were found; id then holds R.id.view_seperator_bottom.
      id = R.id.view_seperator_bottom;
      View viewSeperatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSeperatorBottom == null) {
        break missingId;
      }

      return new V5ItemCdgLocationBinding((LinearLayout) rootView, checkboxFavorire, locationName,
          viewSeperatorBottom);
    }
    // The ID left in id is turned into its resource name, so the exception names the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
