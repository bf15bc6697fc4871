/*
 * Gives typed access to the views of the fragment_non_rydeplus layout, whose root is a
 * RelativeLayout. The views are two Buttons, two ImageViews, four LinearLayouts, a RecyclerView, a
 * plain View and nine TextViews. Callers either inflate the layout, which then passes its root to
 * bind, or call bind on a view they already hold. bind resolves the nineteen ids in a fixed order
 * and stops at the first one that is absent, raising a NullPointerException that carries its
 * resource name. A holder is built only when all nineteen were found, so each public field is
 * final and non-null for the holder's whole life.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentNonRydeplusBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, so callers need no cast. bind's cast throws
   * ClassCastException when the root is another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ImageView imvRydeplusHeaderbg;

  @NonNull
  public final LinearLayout lyCashbackContainer;

  @NonNull
  public final LinearLayout lyHeaderOptin;

  @NonNull
  public final LinearLayout lyRydeplusTooltip;

  @NonNull
  public final LinearLayout lySubscribe;

  @NonNull
  public final RecyclerView rvBenefits;

  /**
   * Typed as a plain View, so bind accepts a view of any class carrying the shadow id.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvBodyTitle;

  @NonNull
  public final TextView tvHeaderDesc;

  @NonNull
  public final TextView tvHeaderEnd;

  @NonNull
  public final TextView tvHeaderRenewal;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceGst;

  @NonNull
  public final TextView tvTooltipDesc;

  @NonNull
  public final TextView tvTooltipTitle;

  /**
   * Private, and bind is its sole caller, reaching it only after every lookup succeeded, so no
   * argument is null.
   */
  private FragmentNonRydeplusBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSettings, @NonNull Button btnSubscribe, @NonNull ImageView imvClose,
      @NonNull ImageView imvRydeplusHeaderbg, @NonNull LinearLayout lyCashbackContainer,
      @NonNull LinearLayout lyHeaderOptin, @NonNull LinearLayout lyRydeplusTooltip,
      @NonNull LinearLayout lySubscribe, @NonNull RecyclerView rvBenefits, @NonNull View shadow,
      @NonNull TextView tvBodyTitle, @NonNull TextView tvHeaderDesc, @NonNull TextView tvHeaderEnd,
      @NonNull TextView tvHeaderRenewal, @NonNull TextView tvHeaderTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceGst, @NonNull TextView tvTooltipDesc,
      @NonNull TextView tvTooltipTitle) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.btnSubscribe = btnSubscribe;
    this.imvClose = imvClose;
    this.imvRydeplusHeaderbg = imvRydeplusHeaderbg;
    this.lyCashbackContainer = lyCashbackContainer;
    this.lyHeaderOptin = lyHeaderOptin;
    this.lyRydeplusTooltip = lyRydeplusTooltip;
    this.lySubscribe = lySubscribe;
    this.rvBenefits = rvBenefits;
    this.shadow = shadow;
    this.tvBodyTitle = tvBodyTitle;
    this.tvHeaderDesc = tvHeaderDesc;
    this.tvHeaderEnd = tvHeaderEnd;
    this.tvHeaderRenewal = tvHeaderRenewal;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvPrice = tvPrice;
    this.tvPriceGst = tvPriceGst;
    this.tvTooltipDesc = tvTooltipDesc;
    this.tvTooltipTitle = tvTooltipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance that bind received, so repeated calls never inflate again.
    return rootView;
  }

  @NonNull
  public static FragmentNonRydeplusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false, which
    // leaves the view detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNonRydeplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the RelativeLayout root, which bind
    // needs. A non-null parent still contributes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_non_rydeplus, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNonRydeplusBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets all nineteen checks share the one exception below. Each failed lookup
    // breaks out to it, and id, reassigned before every lookup, tells it which view was missing.
    // If btn_settings through tv_header_desc all resolve but tv_header_end does not, the
    // thirteenth lookup breaks with id equal to R.id.tv_header_end, and the remaining six are
    // skipped.
    missingId: {
      id = R.id.btn_settings;
      // Each result is cast to its variable's type, so a view with the right id but the wrong
      // class, such as a TextView under btn_settings, throws ClassCastException rather than
      // breaking out.
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imv_rydeplus_headerbg;
      ImageView imvRydeplusHeaderbg = ViewBindings.findChildViewById(rootView, id);
      if (imvRydeplusHeaderbg == null) {
        break missingId;
      }

      id = R.id.ly_cashback_container;
      LinearLayout lyCashbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyCashbackContainer == null) {
        break missingId;
      }

      id = R.id.ly_header_optin;
      LinearLayout lyHeaderOptin = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderOptin == null) {
        break missingId;
      }

      id = R.id.ly_rydeplus_tooltip;
      LinearLayout lyRydeplusTooltip = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeplusTooltip == null) {
        break missingId;
      }

      id = R.id.ly_subscribe;
      LinearLayout lySubscribe = ViewBindings.findChildViewById(rootView, id);
      if (lySubscribe == null) {
        break missingId;
      }

      id = R.id.rv_benefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_body_title;
      TextView tvBodyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyTitle == null) {
        break missingId;
      }

      id = R.id.tv_header_desc;
      TextView tvHeaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDesc == null) {
        break missingId;
      }

      id = R.id.tv_header_end;
      TextView tvHeaderEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderEnd == null) {
        break missingId;
      }

      id = R.id.tv_header_renewal;
      TextView tvHeaderRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRenewal == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_gst;
      TextView tvPriceGst = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceGst == null) {
        break missingId;
      }

      id = R.id.tv_tooltip_desc;
      TextView tvTooltipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltipDesc == null) {
        break missingId;
      }

      id = R.id.tv_tooltip_title;
      TextView tvTooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltipTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order
      // above.
      return new FragmentNonRydeplusBinding((RelativeLayout) rootView, btnSettings, btnSubscribe,
          imvClose, imvRydeplusHeaderbg, lyCashbackContainer, lyHeaderOptin, lyRydeplusTooltip,
          lySubscribe, rvBenefits, shadow, tvBodyTitle, tvHeaderDesc, tvHeaderEnd, tvHeaderRenewal,
          tvHeaderTitle, tvPrice, tvPriceGst, tvTooltipDesc, tvTooltipTitle);
    }
    // getResourceName gives the package:type/entry form, so the message ends in id/ followed by
    // the missing view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
