/*
 * Binds one country-code list row, an image view, an inner layout and two text views, to typed
 * final fields. Either inflate overload builds the list_item_country_code tree and passes it to
 * bind. bind checks the four ids in order and either returns the binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ListItemCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvFlag;

  @NonNull
  public final LinearLayout lyCountry;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCountryName;

  private ListItemCountryCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvFlag,
      @NonNull LinearLayout lyCountry, @NonNull TextView tvCountryCode,
      @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.imvFlag = imvFlag;
    this.lyCountry = lyCountry;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountryCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Order decides the error: with both tv_country_code and tv_country_name missing, the message
    // names tv_country_code because the block exits at the first failed lookup.
    missingId: {
      id = R.id.imv_flag;
      // The found view is cast to the declared type on assignment, so an id that resolves to a
      // view of another class throws ClassCastException here rather than being reported as
      // missing.
      ImageView imvFlag = ViewBindings.findChildViewById(rootView, id);
      if (imvFlag == null) {
        break missingId;
      }

      id = R.id.ly_country;
      LinearLayout lyCountry = ViewBindings.findChildViewById(rootView, id);
      if (lyCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout still fails
      // at this cast.
      return new ListItemCountryCodeBinding((LinearLayout) rootView, imvFlag, lyCountry,
          tvCountryCode, tvCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
