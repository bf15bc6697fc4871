/*
 * Binds the layout_trip_services layout, whose root is a RelativeLayout, to thirteen typed fields,
 * among them a PriceBlock, a RecyclerView and the LinearLayouts and ImageViews used for two
 * indicator areas. The inflate overloads create the tree and defer to bind, which resolves twelve
 * children by id and takes the thirteenth, lyTripBooking, straight from the root. Binding succeeds
 * only if every lookup finds a view. Otherwise a NullPointerException names the first id that came
 * back empty. The object only keeps these references, assigned once in the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.mvvm.ui.trip.booking.PriceBlock;

public final class LayoutTripServicesBinding implements ViewBinding {
  /**
   * The same object as lyTripBooking, since bind hands the root to the constructor twice.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvCashbackIndicator;

  @NonNull
  public final ImageView imvCashbackIndicatorExpand;

  @NonNull
  public final ImageView imvRydesafeIndicatorClose;

  @NonNull
  public final ImageView imvRydesafeIndicatorIcon;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final LinearLayout lyCashbackIndicator;

  @NonNull
  public final LinearLayout lyCashbackIndicatorContent;

  @NonNull
  public final LinearLayout lyRydesafeIndicator;

  @NonNull
  public final RelativeLayout lyTripBooking;

  @NonNull
  public final PriceBlock priceBlock;

  @NonNull
  public final RecyclerView rvCashbackIndicatorContent;

  @NonNull
  public final TextView tvCashbackIndicator;

  @NonNull
  public final TextView tvRydesafeIndicatorText;

  /**
   * Only bind calls this, and only after every lookup succeeded, so every parameter is non-null;
   * the root arrives both as rootView and as lyTripBooking.
   */
  private LayoutTripServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imvCashbackIndicator, @NonNull ImageView imvCashbackIndicatorExpand,
      @NonNull ImageView imvRydesafeIndicatorClose, @NonNull ImageView imvRydesafeIndicatorIcon,
      @NonNull LinearLayout llMask, @NonNull LinearLayout lyCashbackIndicator,
      @NonNull LinearLayout lyCashbackIndicatorContent, @NonNull LinearLayout lyRydesafeIndicator,
      @NonNull RelativeLayout lyTripBooking, @NonNull PriceBlock priceBlock,
      @NonNull RecyclerView rvCashbackIndicatorContent, @NonNull TextView tvCashbackIndicator,
      @NonNull TextView tvRydesafeIndicatorText) {
    this.rootView = rootView;
    this.imvCashbackIndicator = imvCashbackIndicator;
    this.imvCashbackIndicatorExpand = imvCashbackIndicatorExpand;
    this.imvRydesafeIndicatorClose = imvRydesafeIndicatorClose;
    this.imvRydesafeIndicatorIcon = imvRydesafeIndicatorIcon;
    this.llMask = llMask;
    this.lyCashbackIndicator = lyCashbackIndicator;
    this.lyCashbackIndicatorContent = lyCashbackIndicatorContent;
    this.lyRydesafeIndicator = lyRydesafeIndicator;
    this.lyTripBooking = lyTripBooking;
    this.priceBlock = priceBlock;
    this.rvCashbackIndicatorContent = rvCashbackIndicatorContent;
    this.tvCashbackIndicator = tvCashbackIndicator;
    this.tvRydesafeIndicatorText = tvRydesafeIndicatorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Covariant override returning the RelativeLayout root, identical to lyTripBooking.
    return rootView;
  }

  @NonNull
  public static LayoutTripServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, but the inflater never attaches it; attaching
    // is done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_trip_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripServicesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups go in field order and stop at the first null; if ll_mask is missing, for instance,
    // id holds R.id.ll_mask and the views after it are never searched.
    missingId: {
      id = R.id.imv_cashback_indicator;
      // findChildViewById checks only descendants of the root, not the root itself.
      ImageView imvCashbackIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imvCashbackIndicator == null) {
        break missingId;
      }

      id = R.id.imv_cashback_indicator_expand;
      ImageView imvCashbackIndicatorExpand = ViewBindings.findChildViewById(rootView, id);
      if (imvCashbackIndicatorExpand == null) {
        break missingId;
      }

      id = R.id.imv_rydesafe_indicator_close;
      ImageView imvRydesafeIndicatorClose = ViewBindings.findChildViewById(rootView, id);
      if (imvRydesafeIndicatorClose == null) {
        break missingId;
      }

      id = R.id.imv_rydesafe_indicator_icon;
      ImageView imvRydesafeIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvRydesafeIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.ll_mask;
      LinearLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      id = R.id.ly_cashback_indicator;
      LinearLayout lyCashbackIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lyCashbackIndicator == null) {
        break missingId;
      }

      id = R.id.ly_cashback_indicator_content;
      LinearLayout lyCashbackIndicatorContent = ViewBindings.findChildViewById(rootView, id);
      if (lyCashbackIndicatorContent == null) {
        break missingId;
      }

      id = R.id.ly_rydesafe_indicator;
      LinearLayout lyRydesafeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lyRydesafeIndicator == null) {
        break missingId;
      }

      // No lookup here: this view is the root, so id is not updated and cannot name it. The cast
      // throws ClassCastException before the later lookups if the root is not a RelativeLayout.
      RelativeLayout lyTripBooking = (RelativeLayout) rootView;

      id = R.id.price_block;
      // The generic lookup returns whatever view carries price_block; assigning it to PriceBlock
      // throws ClassCastException if that view is of another type.
      PriceBlock priceBlock = ViewBindings.findChildViewById(rootView, id);
      if (priceBlock == null) {
        break missingId;
      }

      id = R.id.rv_cashback_indicator_content;
      RecyclerView rvCashbackIndicatorContent = ViewBindings.findChildViewById(rootView, id);
      if (rvCashbackIndicatorContent == null) {
        break missingId;
      }

      id = R.id.tv_cashback_indicator;
      TextView tvCashbackIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackIndicator == null) {
        break missingId;
      }

      id = R.id.tv_rydesafe_indicator_text;
      TextView tvRydesafeIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (tvRydesafeIndicatorText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the root is passed twice, as rootView and
      // as lyTripBooking.
      return new LayoutTripServicesBinding((RelativeLayout) rootView, imvCashbackIndicator,
          imvCashbackIndicatorExpand, imvRydesafeIndicatorClose, imvRydesafeIndicatorIcon, llMask,
          lyCashbackIndicator, lyCashbackIndicatorContent, lyRydesafeIndicator, lyTripBooking,
          priceBlock, rvCashbackIndicatorContent, tvCashbackIndicator, tvRydesafeIndicatorText);
    }
    // getResourceName maps the first missing id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
