/*
 * Provides typed access to the five child views of layout_more_options_block, which has a
 * RelativeLayout root. The views are a card, an image, an inner LinearLayout and two text views.
 * Either inflate overload creates the view tree and delegates to bind, and bind can also wrap a
 * view tree built elsewhere. The bound views are final fields set only by the private constructor,
 * and bind calls that constructor only after every lookup has succeeded.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class LayoutMoreOptionsBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvMoreOption;

  @NonNull
  public final ImageView imvMoreOption;

  @NonNull
  public final LinearLayout llMoreOption;

  @NonNull
  public final TextView tvMoreOption;

  @NonNull
  public final TextView tvMoreOptionDesc;

  private LayoutMoreOptionsBlockBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvMoreOption, @NonNull ImageView imvMoreOption,
      @NonNull LinearLayout llMoreOption, @NonNull TextView tvMoreOption,
      @NonNull TextView tvMoreOptionDesc) {
    this.rootView = rootView;
    this.cvMoreOption = cvMoreOption;
    this.imvMoreOption = imvMoreOption;
    this.llMoreOption = llMoreOption;
    this.tvMoreOption = tvMoreOption;
    this.tvMoreOptionDesc = tvMoreOptionDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root is returned with its concrete RelativeLayout type, which narrows the View type
    // declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static LayoutMoreOptionsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root keeps its default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreOptionsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. Attaching is done by the explicit addView below,
    // so the returned root is always the layout's own top view.
    View root = inflater.inflate(R.layout.layout_more_options_block, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreOptionsBlockBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The lookups run in field order. If, for example, both imv_more_option and
      // tv_more_option_desc are absent, the error reports imv_more_option, because that check
      // fails first.
      CardView cvMoreOption = ViewBindings.findChildViewById(rootView, R.id.cv_more_option);
      if (cvMoreOption == null) {
        id = R.id.cv_more_option;
        break missingId;
      }

      ImageView imvMoreOption = ViewBindings.findChildViewById(rootView, R.id.imv_more_option);
      if (imvMoreOption == null) {
        id = R.id.imv_more_option;
        break missingId;
      }

      LinearLayout llMoreOption = ViewBindings.findChildViewById(rootView, R.id.ll_more_option);
      if (llMoreOption == null) {
        id = R.id.ll_more_option;
        break missingId;
      }

      TextView tvMoreOption = ViewBindings.findChildViewById(rootView, R.id.tv_more_option);
      if (tvMoreOption == null) {
        id = R.id.tv_more_option;
        break missingId;
      }

      TextView tvMoreOptionDesc = ViewBindings.findChildViewById(rootView, R.id.tv_more_option_desc);
      if (tvMoreOptionDesc == null) {
        id = R.id.tv_more_option_desc;
        break missingId;
      }

      // The root is cast to RelativeLayout only on the success path. A root of another type throws
      // ClassCastException here, after all five lookups have passed.
      return new LayoutMoreOptionsBlockBinding((RelativeLayout) rootView, cvMoreOption, imvMoreOption,
          llMoreOption, tvMoreOption, tvMoreOptionDesc);
    }
    // The id variable holds the ID set by the break that led here. It is resolved to a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
