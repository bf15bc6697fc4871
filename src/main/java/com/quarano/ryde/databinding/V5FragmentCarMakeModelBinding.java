/*
 * Binds the v5_fragment_car_make_model layout: two text inputs, each paired with a clear icon, a
 * frame layout, a CircularProgressView and a RecyclerView. The inflate overloads create the view
 * tree and pass its root to bind, which resolves all seven children in declaration order before
 * calling the private constructor. The binding only stores references; it registers no listeners
 * and holds no other state.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.quarano.ryde.R;

public final class V5FragmentCarMakeModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCarMake;

  @NonNull
  public final EditText etCarModel;

  @NonNull
  public final ImageView imvClearMake;

  @NonNull
  public final ImageView imvClearModel;

  @NonNull
  public final FrameLayout lyCarModel;

  /**
   * findChildViewById is generic, so this CircularProgressView is assigned without an explicit
   * cast.
   */
  @NonNull
  public final CircularProgressView progressLoadingBottom;

  @NonNull
  public final RecyclerView rvCarMakeModel;

  private V5FragmentCarMakeModelBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCarMake, @NonNull EditText etCarModel,
      @NonNull ImageView imvClearMake, @NonNull ImageView imvClearModel,
      @NonNull FrameLayout lyCarModel, @NonNull CircularProgressView progressLoadingBottom,
      @NonNull RecyclerView rvCarMakeModel) {
    this.rootView = rootView;
    this.etCarMake = etCarMake;
    this.etCarModel = etCarModel;
    this.imvClearMake = imvClearMake;
    this.imvClearModel = imvClearModel;
    this.lyCarModel = lyCarModel;
    this.progressLoadingBottom = progressLoadingBottom;
    this.rvCarMakeModel = rvCarMakeModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentCarMakeModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentCarMakeModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach here, so root is always the layout's own top view; if
    // it attached, inflate would return the parent instead, and bind would then search the wrong
    // tree.
    View root = inflater.inflate(R.layout.v5_fragment_car_make_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentCarMakeModelBinding bind(@NonNull View rootView) {
    int id;
    // With seven lookups in a row, a layout lacking both et_car_model and rv_car_make_model
    // reports only et_car_model, because the search stops at the first null.
    missingId: {
      id = R.id.et_car_make;
      EditText etCarMake = ViewBindings.findChildViewById(rootView, id);
      if (etCarMake == null) {
        break missingId;
      }

      id = R.id.et_car_model;
      EditText etCarModel = ViewBindings.findChildViewById(rootView, id);
      if (etCarModel == null) {
        break missingId;
      }

      id = R.id.imv_clear_make;
      ImageView imvClearMake = ViewBindings.findChildViewById(rootView, id);
      if (imvClearMake == null) {
        break missingId;
      }

      id = R.id.imv_clear_model;
      ImageView imvClearModel = ViewBindings.findChildViewById(rootView, id);
      if (imvClearModel == null) {
        break missingId;
      }

      id = R.id.ly_car_model;
      FrameLayout lyCarModel = ViewBindings.findChildViewById(rootView, id);
      if (lyCarModel == null) {
        break missingId;
      }

      id = R.id.progress_loading_bottom;
      CircularProgressView progressLoadingBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingBottom == null) {
        break missingId;
      }

      id = R.id.rv_car_make_model;
      RecyclerView rvCarMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (rvCarMakeModel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top view has another type passes every
      // lookup and then fails here with ClassCastException.
      return new V5FragmentCarMakeModelBinding((LinearLayout) rootView, etCarMake, etCarModel,
          imvClearMake, imvClearModel, lyCarModel, progressLoadingBottom, rvCarMakeModel);
    }
    // Reached only by break; all seven children share this one message and differ only in the
    // resolved resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
