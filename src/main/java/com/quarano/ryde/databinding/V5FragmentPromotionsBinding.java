/*
 * Binds the promotions layout, whose LinearLayout root holds one RecyclerView, into a holder that
 * exposes that list. inflate builds the view from R.layout.v5_fragment_promotions, and bind finds
 * the list by ID. If the list is absent, bind throws a NullPointerException naming the missing ID.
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

public final class V5FragmentPromotionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listPromo;

  private V5FragmentPromotionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listPromo) {
    this.rootView = rootView;
    this.listPromo = listPromo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the view is added to parent afterwards, which
    // then must not be null.
    View root = inflater.inflate(R.layout.v5_fragment_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentPromotionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_promo;
      RecyclerView listPromo = ViewBindings.findChildViewById(rootView, id);
      if (listPromo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new V5FragmentPromotionsBinding((LinearLayout) rootView, listPromo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
