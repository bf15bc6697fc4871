/*
 * Binds the single RecyclerView of the v5_dialog_year_picker layout to a typed field. Both inflate
 * overloads build the layout and pass its root to bind. bind builds an instance only if
 * recycler_year is found under the root, and otherwise throws with that id's name.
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

public final class V5DialogYearPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerYear;

  /**
   * Private, so instances come only from bind after the RecyclerView has been found.
   */
  private V5DialogYearPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerYear) {
    this.rootView = rootView;
    this.recyclerYear = recyclerYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5DialogYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5DialogYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams but is not attached to here; attaching waits for the flag
    // below.
    View root = inflater.inflate(R.layout.v5_dialog_year_picker, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5DialogYearPickerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.recycler_year;
      RecyclerView recyclerYear = ViewBindings.findChildViewById(rootView, id);
      if (recyclerYear == null) {
        break missingId;
      }

      // ClassCastException if the layout's root element is not a LinearLayout.
      return new V5DialogYearPickerBinding((LinearLayout) rootView, recyclerYear);
    }
    // The only id that can fail here is recycler_year, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
