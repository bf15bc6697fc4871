/*
 * Binds the v5_trips_list_section_header layout, a LinearLayout root with two TextViews for a
 * section title and description. The static inflate overloads create the view tree and pass it to
 * bind. bind finds both TextViews by id and returns a binding that holds them together with the
 * root, which getRoot hands back.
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

public final class V5TripsListSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSectionDesc;

  @NonNull
  public final TextView tvSectionTitle;

  private V5TripsListSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSectionDesc, @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.tvSectionDesc = tvSectionDesc;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5TripsListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5TripsListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed to the inflater. As a result
    // the returned binding always wraps the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.v5_trips_list_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5TripsListSectionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // tv_section_desc is looked up before tv_section_title, so if both are missing the exception
      // names tv_section_desc.
      id = R.id.tv_section_desc;
      TextView tvSectionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionDesc == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      return new V5TripsListSectionHeaderBinding((LinearLayout) rootView, tvSectionDesc,
          tvSectionTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
