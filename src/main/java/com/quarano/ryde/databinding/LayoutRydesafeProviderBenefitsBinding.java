/*
 * Holds direct, typed references into an inflated layout_rydesafe_provider_benefits tree, so
 * callers avoid repeated view lookups. Both inflate overloads pass the tree to bind. bind looks up
 * the RecyclerView and the title TextView by id, then either builds the binding or throws, naming
 * the first view it could not find.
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

public final class LayoutRydesafeProviderBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final TextView tvBenefitsTitle;

  private LayoutRydesafeProviderBenefitsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBenefits, @NonNull TextView tvBenefitsTitle) {
    this.rootView = rootView;
    this.rvBenefits = rvBenefits;
    this.tvBenefitsTitle = tvBenefitsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRydesafeProviderBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRydesafeProviderBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching stays
    // false here and is done by addView below when requested.
    View root = inflater.inflate(R.layout.layout_rydesafe_provider_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRydesafeProviderBenefitsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_benefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.tv_benefits_title;
      TextView tvBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of any other type fails with ClassCastException
      // rather than with the missing-view exception.
      return new LayoutRydesafeProviderBenefitsBinding((LinearLayout) rootView, rvBenefits,
          tvBenefitsTitle);
    }
    // This is reached only through a break, and id still holds the last id tried. With rv_benefits
    // present and tv_benefits_title absent, the message names tv_benefits_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
