/*
 * Holds typed references to the views of the blocked-list layout: a RelativeLayout root, an
 * empty-state LinearLayout and a RecyclerView. Both inflate overloads end in bind, which looks
 * each child up once by ID, so a binding exists only when every field is non-null.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentListBlockedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lyEmpty;

  @NonNull
  public final RecyclerView rvBlocked;

  private V5FragmentListBlockedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lyEmpty, @NonNull RecyclerView rvBlocked) {
    this.rootView = rootView;
    this.lyEmpty = lyEmpty;
    this.rvBlocked = rvBlocked;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentListBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentListBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params from the
    // parent. Attachment happens just below, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.v5_fragment_list_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentListBlockedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first missing view. For
    // example, if ly_empty is found but rv_blocked is not, the exception names rv_blocked.
    missingId: {
      id = R.id.ly_empty;
      LinearLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.rv_blocked;
      RecyclerView rvBlocked = ViewBindings.findChildViewById(rootView, id);
      if (rvBlocked == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a RelativeLayout.
      return new V5FragmentListBlockedBinding((RelativeLayout) rootView, lyEmpty, rvBlocked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
