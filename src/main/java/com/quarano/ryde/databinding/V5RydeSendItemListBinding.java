/*
 * Binds layout v5_ryde_send_item_list and exposes its ten required children, among them a
 * RecyclerView and several TextViews, as public final fields beside a LinearLayout root. Callers
 * go through inflate or bind. bind looks up each child by ID in a fixed order and constructs the
 * object only when all ten are found; otherwise it throws NullPointerException with the resource
 * name of the first missing ID. Field references never change after construction.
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

public final class V5RydeSendItemListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button btnNext;

  @NonNull public final ImageView imvBack;

  @NonNull public final ImageView imvBanner;

  /**
   * Only the RecyclerView reference is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull public final RecyclerView recyclerItemList;

  @NonNull public final TextView tvMerchantNote;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvPromotionTitle;

  @NonNull public final TextView tvTotalItems;

  @NonNull public final TextView tvTotalPrice;

  @NonNull public final TextView tvTotalTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private V5RydeSendItemListBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView imvBack, @NonNull ImageView imvBanner,
      @NonNull RecyclerView recyclerItemList, @NonNull TextView tvMerchantNote,
      @NonNull TextView tvName, @NonNull TextView tvPromotionTitle, @NonNull TextView tvTotalItems,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvTotalTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imvBack = imvBack;
    this.imvBanner = imvBanner;
    this.recyclerItemList = recyclerItemList;
    this.tvMerchantNote = tvMerchantNote;
    this.tvName = tvName;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvTotalItems = tvTotalItems;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalTitle = tvTotalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5RydeSendItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflate(inflater, null, false), so the returned root has no parent and
    // no layout params derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5RydeSendItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. With attachToParent true, the parent must be
    // non-null, and the view is added after inflation so that bind gets the root and not the
    // parent.
    View root = inflater.inflate(R.layout.v5_ryde_send_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5RydeSendItemListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below while id
    // still holds that lookup's ID. For example, with only tv_total_price absent, the first eight
    // lookups succeed, id becomes R.id.tv_total_price, and the break skips tv_total_title.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imv_banner;
      ImageView imvBanner = ViewBindings.findChildViewById(rootView, id);
      if (imvBanner == null) {
        break missingId;
      }

      id = R.id.recycler_item_list;
      RecyclerView recyclerItemList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemList == null) {
        break missingId;
      }

      id = R.id.tv_merchant_note;
      TextView tvMerchantNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantNote == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_promotion_title;
      TextView tvPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_items;
      TextView tvTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalItems == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      // This is reached only when all ten lookups returned non-null views. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new V5RydeSendItemListBinding((LinearLayout) rootView, btnNext, imvBack, imvBanner,
          recyclerItemList, tvMerchantNote, tvName, tvPromotionTitle, tvTotalItems, tvTotalPrice,
          tvTotalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
