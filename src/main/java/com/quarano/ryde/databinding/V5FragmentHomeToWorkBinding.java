/*
 * Binds the home-to-work layout to typed fields: a business email row with its button, icon and
 * two text views, a company name text and a RecyclerView. Either inflate overload inflates the
 * layout and passes the root to bind. bind looks up seven child views by id in a fixed order and
 * stops at the first absent one and throws; otherwise it builds the binding around the root.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentHomeToWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddBusinessEmail;

  @NonNull
  public final ImageView imvBusinessEmail;

  @NonNull
  public final LinearLayout lyBusinessEmail;

  @NonNull
  public final RecyclerView recyclerSameRoute;

  @NonNull
  public final TextView tvBusinessEmail;

  @NonNull
  public final TextView tvBusinessEmailVerified;

  @NonNull
  public final TextView tvCompanyName;

  private V5FragmentHomeToWorkBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddBusinessEmail, @NonNull ImageView imvBusinessEmail,
      @NonNull LinearLayout lyBusinessEmail, @NonNull RecyclerView recyclerSameRoute,
      @NonNull TextView tvBusinessEmail, @NonNull TextView tvBusinessEmailVerified,
      @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.btnAddBusinessEmail = btnAddBusinessEmail;
    this.imvBusinessEmail = imvBusinessEmail;
    this.lyBusinessEmail = lyBusinessEmail;
    this.recyclerSameRoute = recyclerSameRoute;
    this.tvBusinessEmail = tvBusinessEmail;
    this.tvBusinessEmailVerified = tvBusinessEmailVerified;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentHomeToWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller adds it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentHomeToWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; adding is done separately, so the root
    // is attached at most once. A null parent with attachToParent true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.v5_fragment_home_to_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentHomeToWorkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so after a break id names the failing view. If only
    // tv_company_name is absent, all six earlier lookups succeed and the message ends with the
    // name of R.id.tv_company_name.
    missingId: {
      id = R.id.btn_add_business_email;
      Button btnAddBusinessEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBusinessEmail == null) {
        break missingId;
      }

      id = R.id.imv_business_email;
      ImageView imvBusinessEmail = ViewBindings.findChildViewById(rootView, id);
      if (imvBusinessEmail == null) {
        break missingId;
      }

      id = R.id.ly_business_email;
      LinearLayout lyBusinessEmail = ViewBindings.findChildViewById(rootView, id);
      if (lyBusinessEmail == null) {
        break missingId;
      }

      id = R.id.recycler_same_route;
      RecyclerView recyclerSameRoute = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSameRoute == null) {
        break missingId;
      }

      id = R.id.tv_business_email;
      TextView tvBusinessEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessEmail == null) {
        break missingId;
      }

      id = R.id.tv_business_email_verified;
      TextView tvBusinessEmailVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessEmailVerified == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // All seven references are non-null here; the cast requires the inflated root to be a
      // LinearLayout, else it throws ClassCastException.
      return new V5FragmentHomeToWorkBinding((LinearLayout) rootView, btnAddBusinessEmail,
          imvBusinessEmail, lyBusinessEmail, recyclerSameRoute, tvBusinessEmail,
          tvBusinessEmailVerified, tvCompanyName);
    }
    // Converts the integer id into its package:id/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
