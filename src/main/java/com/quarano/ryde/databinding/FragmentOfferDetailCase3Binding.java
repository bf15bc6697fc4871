/*
 * Wraps the fragment_offer_detail_case_3 layout, giving callers typed access to its cancel and
 * edit buttons, a rider-options container, note text, scroll view and tab layout. Both inflate
 * overloads produce the view tree and pass the root to bind. bind checks six ids in a fixed order,
 * throws on the first absent one, and otherwise calls the private constructor, so an instance
 * always carries all six views.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quarano.ryde.R;

public final class FragmentOfferDetailCase3Binding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; any other root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnEdit;

  /**
   * A LinearLayout container; the views inside it are not individually bound here.
   */
  @NonNull
  public final LinearLayout lyRiderOptions;

  @NonNull
  public final TextView note;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabContainer;

  private FragmentOfferDetailCase3Binding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnEdit, @NonNull LinearLayout lyRiderOptions, @NonNull TextView note,
      @NonNull ScrollView scrollView, @NonNull TabLayout tabContainer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEdit = btnEdit;
    this.lyRiderOptions = lyRiderOptions;
    this.note = note;
    this.scrollView = scrollView;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferDetailCase3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferDetailCase3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment is done by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offer_detail_case_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferDetailCase3Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id is kept outside the labeled block so the code after it can name the id whose lookup
    // failed, e.g. R.id.ly_rider_options when both buttons were found.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.ly_rider_options;
      LinearLayout lyRiderOptions = ViewBindings.findChildViewById(rootView, id);
      if (lyRiderOptions == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_container;
      TabLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new FragmentOfferDetailCase3Binding((LinearLayout) rootView, btnCancel, btnEdit,
          lyRiderOptions, note, scrollView, tabContainer);
    }
    // getResourceName returns the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
