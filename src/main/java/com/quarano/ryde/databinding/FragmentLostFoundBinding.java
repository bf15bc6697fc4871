/*
 * Binds the fragment_lost_found layout to a holder with its LinearLayout root, the RecyclerView
 * recyclerCard and the TextView tvLostFoundExpireDescription. inflate creates the views and always
 * ends in bind. bind requires both ids to resolve among the root's descendants and otherwise
 * throws a NullPointerException naming the missing one.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentLostFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerCard;

  @NonNull
  public final TextView tvLostFoundExpireDescription;

  private FragmentLostFoundBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerCard, @NonNull TextView tvLostFoundExpireDescription) {
    this.rootView = rootView;
    this.recyclerCard = recyclerCard;
    this.tvLostFoundExpireDescription = tvLostFoundExpireDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLostFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root tag yield no parent-specific
    // layout parameters, and the view starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLostFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lost_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLostFoundBinding bind(@NonNull View rootView) {
    int id;
    // recycler_card is checked first, so a layout missing both views reports recycler_card and
    // never searches for tv_lost_found_expire_description.
    missingId: {
      id = R.id.recycler_card;
      RecyclerView recyclerCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCard == null) {
        break missingId;
      }

      id = R.id.tv_lost_found_expire_description;
      TextView tvLostFoundExpireDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLostFoundExpireDescription == null) {
        break missingId;
      }

      return new FragmentLostFoundBinding((LinearLayout) rootView, recyclerCard,
          tvLostFoundExpireDescription);
    }
    // Reached only through a break, when id still names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
