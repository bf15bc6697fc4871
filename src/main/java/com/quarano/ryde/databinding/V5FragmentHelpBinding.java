/*
 * Gives typed access to the help screen, whose layout root is itself the RecyclerView. bind
 * therefore does no child lookups: it casts the root and stores it twice, so recyclerHelp and
 * getRoot() return the same object.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarano.ryde.R;

public final class V5FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerHelp;

  private V5FragmentHelpBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerHelp) {
    this.rootView = rootView;
    this.recyclerHelp = recyclerHelp;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the RecyclerView root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.v5_fragment_help, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentHelpBinding bind(@NonNull View rootView) {
    // There are no child lookups here to fail on a null root, so a null rootView is rejected
    // explicitly, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RecyclerView, or this cast throws ClassCastException.
    RecyclerView recyclerHelp = (RecyclerView) rootView;
    return new V5FragmentHelpBinding((RecyclerView) rootView, recyclerHelp);
  }
}
