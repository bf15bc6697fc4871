/*
 * Wraps a LinearLayout root holding one RecyclerView in a typed holder. inflate builds the
 * hierarchy and hands it to bind, which checks that the RecyclerView is present before calling the
 * private constructor. A caller that already has the root view can skip inflation and call bind
 * directly.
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

public final class V5FragmentSchoolOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerSchool;

  private V5FragmentSchoolOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerSchool) {
    this.rootView = rootView;
    this.recyclerSchool = recyclerSchool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentSchoolOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentSchoolOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately so the root, not
    // the parent, reaches bind. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.v5_fragment_school_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentSchoolOptionsBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // With a single required child, the only failure this block reports is recycler_school.
    missingId: {
      id = R.id.recycler_school;
      RecyclerView recyclerSchool = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSchool == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new V5FragmentSchoolOptionsBinding((LinearLayout) rootView, recyclerSchool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
