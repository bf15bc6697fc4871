/*
 * Binds the make-and-model picker layout, a LinearLayout root holding a search EditText, a
 * CircularProgressView and a RecyclerView. inflate inflates the layout and hands its root to bind.
 * bind resolves the three children by ID in a fixed order and either returns a fully populated
 * binding or throws, naming the first absent view.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.quarano.ryde.R;

public final class V5FragmentMakeModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final CircularProgressView progressLoadingBottom;

  @NonNull
  public final RecyclerView recyclerMakeModel;

  private V5FragmentMakeModelBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull CircularProgressView progressLoadingBottom,
      @NonNull RecyclerView recyclerMakeModel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.progressLoadingBottom = progressLoadingBottom;
    this.recyclerMakeModel = recyclerMakeModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentMakeModelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built detached, and its layout_ attributes are not applied until
    // some caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentMakeModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_fragment_make_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentMakeModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.progress_loading_bottom;
      // The lookup is generic, so its result is assigned to CircularProgressView without an
      // explicit cast. A view with this ID of another type fails with ClassCastException here.
      CircularProgressView progressLoadingBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingBottom == null) {
        break missingId;
      }

      id = R.id.recycler_make_model;
      RecyclerView recyclerMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMakeModel == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout matches getRoot's return type. It fails if the layout
      // root is any other view class.
      return new V5FragmentMakeModelBinding((LinearLayout) rootView, etSearch,
          progressLoadingBottom, recyclerMakeModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
