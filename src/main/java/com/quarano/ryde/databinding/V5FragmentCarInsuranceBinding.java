/*
 * Collects the quote button, header, tab container, tab bar and completion text of the
 * v5_fragment_car_insurance layout into the final fields of one holder. The fields are set once in
 * the private constructor, which only bind calls, so a caller never gets a binding with any view
 * left null.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quarano.ryde.R;

public final class V5FragmentCarInsuranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetQuote;

  @NonNull
  public final LinearLayout header;

  /**
   * A plain FrameLayout found by the tab_container ID, not the TabLayout below; the cancelled trip
   * details binding uses the same ID for a TabLayout, so the declared type follows each layout.
   */
  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView txtComplete;

  private V5FragmentCarInsuranceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetQuote, @NonNull LinearLayout header,
      @NonNull FrameLayout tabContainer, @NonNull TabLayout tabLayout,
      @NonNull TextView txtComplete) {
    this.rootView = rootView;
    this.btnGetQuote = btnGetQuote;
    this.header = header;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.txtComplete = txtComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, the same as passing null and false to the
   * overload below.
   */
  @NonNull
  public static V5FragmentCarInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentCarInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_fragment_car_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentCarInsuranceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id; if header is missing, for example, control jumps past
    // the return with id equal to R.id.header, and the message ends in that resource name.
    missingId: {
      id = R.id.btn_get_quote;
      Button btnGetQuote = ViewBindings.findChildViewById(rootView, id);
      if (btnGetQuote == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txt_complete;
      TextView txtComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtComplete == null) {
        break missingId;
      }

      return new V5FragmentCarInsuranceBinding((LinearLayout) rootView, btnGetQuote, header,
          tabContainer, tabLayout, txtComplete);
    }
    // Although no null was dereferenced, a NullPointerException is thrown, so a missing required
    // view comes out of bind as an unchecked error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
