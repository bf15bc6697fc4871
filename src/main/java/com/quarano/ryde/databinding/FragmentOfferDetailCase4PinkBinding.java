/*
 * Wraps the fragment_offer_detail_case_4_pink layout, whose only bound child is a scroll view.
 * inflate builds the tree and hands its root to bind, which throws if scroll_view is absent and
 * otherwise creates the binding through the private constructor, so both fields are always set.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentOfferDetailCase4PinkBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  private FragmentOfferDetailCase4PinkBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferDetailCase4PinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and receives no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferDetailCase4PinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; the explicit addView attaches and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offer_detail_case_4_pink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferDetailCase4PinkBinding bind(@NonNull View rootView) {
    // The required view is looked up; if missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentOfferDetailCase4PinkBinding((LinearLayout) rootView, scrollView);
    }
    // With one lookup, id can only be R.id.scroll_view at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
