/*
 * Binds the search location title row layout to its single required TextView, with a
 * RelativeLayout root. Both inflate overloads end in bind, which finds tv_group_entry_title by id
 * and throws a NullPointerException naming that resource when it is absent, so a built instance
 * never holds a null view.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ItemSearchLocationTitleRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvGroupEntryTitle;

  private ItemSearchLocationTitleRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvGroupEntryTitle) {
    this.rootView = rootView;
    this.tvGroupEntryTitle = tvGroupEntryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLocationTitleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLocationTitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root itself rather than
    // parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_search_location_title_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLocationTitleRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With only one lookup, the only id the throw below can name is R.id.tv_group_entry_title.
    missingId: {
      id = R.id.tv_group_entry_title;
      TextView tvGroupEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupEntryTitle == null) {
        break missingId;
      }

      return new ItemSearchLocationTitleRowBinding((RelativeLayout) rootView, tvGroupEntryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
