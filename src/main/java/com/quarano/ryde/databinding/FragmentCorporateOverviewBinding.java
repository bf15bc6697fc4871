/*
 * Binds the fragment_corporate_overview layout: a LinearLayout root, its title text view, and the
 * business and corporate LinearLayout sections. inflate builds the tree, and bind checks the three
 * ids in turn. The binding is constructed only if every id resolves.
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

public final class FragmentCorporateOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView corporateOverviewTitle;

  @NonNull
  public final LinearLayout lyBusiness;

  @NonNull
  public final LinearLayout lyCorporate;

  /**
   * Private, and reached only from bind once all three views have been found.
   */
  private FragmentCorporateOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView corporateOverviewTitle, @NonNull LinearLayout lyBusiness,
      @NonNull LinearLayout lyCorporate) {
    this.rootView = rootView;
    this.corporateOverviewTitle = corporateOverviewTitle;
    this.lyBusiness = lyBusiness;
    this.lyCorporate = lyCorporate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorporateOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorporateOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns this layout's root. With attachToParent true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_corporate_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorporateOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go title, business, corporate. The first null jumps past the return to the error
    // path, with id still set to that view's id.
    missingId: {
      id = R.id.corporate_overview_title;
      TextView corporateOverviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (corporateOverviewTitle == null) {
        break missingId;
      }

      id = R.id.ly_business;
      LinearLayout lyBusiness = ViewBindings.findChildViewById(rootView, id);
      if (lyBusiness == null) {
        break missingId;
      }

      id = R.id.ly_corporate;
      LinearLayout lyCorporate = ViewBindings.findChildViewById(rootView, id);
      if (lyCorporate == null) {
        break missingId;
      }

      return new FragmentCorporateOverviewBinding((LinearLayout) rootView, corporateOverviewTitle,
          lyBusiness, lyCorporate);
    }
    // For example, a missing ly_corporate produces a message ending in the full resource name for
    // id ly_corporate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
