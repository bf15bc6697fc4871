/*
 * Holds the single status-template text view of an item layout rooted in a LinearLayout. inflate
 * builds the layout and passes its root to bind, which looks the text view up once and fails at
 * once, with a NullPointerException naming the resource, when it is absent.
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

import com.quarano.ryde.R;

public final class V5ItemStatusTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatusTemplate;

  private V5ItemStatusTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStatusTemplate) {
    this.rootView = rootView;
    this.tvStatusTemplate = tvStatusTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemStatusTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemStatusTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root rather than the parent, and the
    // parent's layout params still apply; addView runs only when attachToParent is true, so a null
    // parent is valid only with false.
    View root = inflater.inflate(R.layout.v5_item_status_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemStatusTemplateBinding bind(@NonNull View rootView) {
    // With a single required child no labeled block is needed; the ID is turned into its resource
    // name only on the failure path.
    TextView tvStatusTemplate = ViewBindings.findChildViewById(rootView, R.id.tvStatusTemplate);
    if (tvStatusTemplate == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvStatusTemplate);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast fails with ClassCastException when the root is not a LinearLayout.
    return new V5ItemStatusTemplateBinding((LinearLayout) rootView, tvStatusTemplate);
  }
}
