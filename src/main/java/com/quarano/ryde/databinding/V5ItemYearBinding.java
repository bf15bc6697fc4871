/*
 * Wraps a layout made of a LinearLayout root and one TextView. inflate creates the view tree and
 * passes it to bind, which looks up the TextView by id and throws a NullPointerException naming
 * that id if it is absent.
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

public final class V5ItemYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtItemYear;

  private V5ItemYearBinding(@NonNull LinearLayout rootView, @NonNull TextView txtItemYear) {
    this.rootView = rootView;
    this.txtItemYear = txtItemYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attachment happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_item_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemYearBinding bind(@NonNull View rootView) {
    // The id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // With a single lookup, the only way out of this block without returning is a missing
    // txt_item_year, which is what the throw then names.
    missingId: {
      id = R.id.txt_item_year;
      TextView txtItemYear = ViewBindings.findChildViewById(rootView, id);
      if (txtItemYear == null) {
        break missingId;
      }

      return new V5ItemYearBinding((LinearLayout) rootView, txtItemYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
