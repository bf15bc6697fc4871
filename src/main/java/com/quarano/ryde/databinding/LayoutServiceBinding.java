/*
 * Binds the service layout, a LinearLayout holding a Lottie animation view and two TextViews.
 * inflate creates the view tree from the layout resource and calls bind. bind checks the three ids
 * in order and builds the binding only when all are present. Otherwise it throws, naming the first
 * missing id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarano.ryde.R;

/**
 * A view binding class for the layout {@code layout_service.xml} and its
 * corresponding {@link ViewBinding} implementation.
 */
public final class LayoutServiceBinding implements ViewBinding {
  /**
   * The view binding root corresponding to the layout {@code layout_service.xml}.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Lottie library's LottieAnimationView, so the view under lt_service must be that
   * class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final LottieAnimationView ltService;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvService;

  private LayoutServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ltService, @NonNull TextView tvDesc,
      @NonNull TextView tvService) {
    this.rootView = rootView;
    this.ltService = ltService;
    this.tvDesc = tvDesc;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater, and addView does the attaching when
   * attachToParent is true. A null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static LayoutServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups run in the order lt_service, tv_desc, tv_service. A break at any of them skips
    // the return, leaving id at that lookup's value.
    missingId: {
      id = R.id.lt_service;
      LottieAnimationView ltService = ViewBindings.findChildViewById(rootView, id);
      if (ltService == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // All three views are non-null here, so every public field of the new binding is non-null
      // too.
      return new LayoutServiceBinding((LinearLayout) rootView, ltService, tvDesc, tvService);
    }
    // Example: if lt_service is found but tv_desc is not, id is R.id.tv_desc, and the exception
    // message ends with the resource name ending in id/tv_desc. tv_service is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
