/*
 * Binds one ride-plus benefits row, exposing two images and a title and description text. Each
 * inflate overload inflates R.layout.layout_rydeplus_benefits and passes the root to bind. bind
 * resolves the four children in a fixed order and either returns a populated binding or throws,
 * naming the first id it could not find.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * Use the {@link LayoutRydeplusBenefitsBinding#inflate} static factory methods to create new instances of
 * this class.
 */
public final class LayoutRydeplusBenefitsBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; every child field was found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvBenefits;

  @NonNull
  public final ImageView imvPlus;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private LayoutRydeplusBenefitsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvBenefits, @NonNull ImageView imvPlus, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imvBenefits = imvBenefits;
    this.imvPlus = imvPlus;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRydeplusBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent params; the caller must add the root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRydeplusBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, and the conditional addView
    // does the attaching instead.
    View root = inflater.inflate(R.layout.layout_rydeplus_benefits, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRydeplusBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the constructor call to the exception; the order here decides
    // which id is reported when several are missing.
    missingId: {
      id = R.id.imv_benefits;
      ImageView imvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (imvBenefits == null) {
        break missingId;
      }

      id = R.id.imv_plus;
      ImageView imvPlus = ViewBindings.findChildViewById(rootView, id);
      if (imvPlus == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast means a root that is not a LinearLayout fails here even when all four children
      // exist.
      return new LayoutRydeplusBenefitsBinding((LinearLayout) rootView, imvBenefits, imvPlus,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name of id, for example the tv_title entry if that
    // view was the first one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
