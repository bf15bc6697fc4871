/*
 * Holds typed references to the views of the fragment_rydesend_review layout, so callers can reach
 * them without doing their own id lookups. Both inflate overloads lead into bind. bind finds each
 * required child by id in a fixed order and passes them all to the private constructor, which
 * keeps them in final public fields for the life of the object. A missing view stops bind with a
 * NullPointerException naming that id, so a binding exists only when every view was found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * Instances come only from bind, since the constructor is private. Each public field points at a
 * view inside the tree returned by getRoot().
 */
public final class FragmentRydesendReviewBinding implements ViewBinding {
  /**
   * The layout's outermost view; lyReviewDelivery refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBook;

  @NonNull
  public final ImageView imvBoostedLabel;

  @NonNull
  public final ImageView imvBusiness;

  @NonNull
  public final ImageView imvCashbackIndicator;

  @NonNull
  public final ImageView imvPayment;

  @NonNull
  public final ImageView imvRydeBoost;

  @NonNull
  public final ImageView imvSchedule;

  @NonNull
  public final ImageView imvSendingFood;

  @NonNull
  public final LinearLayout lyBusiness;

  @NonNull
  public final LinearLayout lyCashbackIndicator;

  @NonNull
  public final LinearLayout lyDeliveryTime;

  @NonNull
  public final LinearLayout lyPayment;

  @NonNull
  public final LinearLayout lyPrice;

  /**
   * Not looked up by id. bind sets it to the root itself, so this field and getRoot() give the
   * same view.
   */
  @NonNull
  public final RelativeLayout lyReviewDelivery;

  @NonNull
  public final LinearLayout lyRydeBoost;

  @NonNull
  public final LinearLayout lySendFood;

  @NonNull
  public final LinearLayout lyVehicle;

  @NonNull
  public final LinearLayout lyWeight;

  @NonNull
  public final TextView tvBoost;

  @NonNull
  public final TextView tvBusiness;

  @NonNull
  public final TextView tvCashbackIndicatorDesc;

  @NonNull
  public final TextView tvCashbackIndicatorTitle;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvScheduleDesc;

  @NonNull
  public final View viewBusinessSeparator;

  @NonNull
  public final View vwBoost;

  /**
   * Only stores its arguments. bind has already checked that every looked-up view is non-null, so
   * the NonNull marks on the fields hold.
   */
  private FragmentRydesendReviewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBook,
      @NonNull ImageView imvBoostedLabel, @NonNull ImageView imvBusiness,
      @NonNull ImageView imvCashbackIndicator, @NonNull ImageView imvPayment,
      @NonNull ImageView imvRydeBoost, @NonNull ImageView imvSchedule,
      @NonNull ImageView imvSendingFood, @NonNull LinearLayout lyBusiness,
      @NonNull LinearLayout lyCashbackIndicator, @NonNull LinearLayout lyDeliveryTime,
      @NonNull LinearLayout lyPayment, @NonNull LinearLayout lyPrice,
      @NonNull RelativeLayout lyReviewDelivery, @NonNull LinearLayout lyRydeBoost,
      @NonNull LinearLayout lySendFood, @NonNull LinearLayout lyVehicle,
      @NonNull LinearLayout lyWeight, @NonNull TextView tvBoost, @NonNull TextView tvBusiness,
      @NonNull TextView tvCashbackIndicatorDesc, @NonNull TextView tvCashbackIndicatorTitle,
      @NonNull TextView tvPayment, @NonNull TextView tvPrice, @NonNull TextView tvSchedule,
      @NonNull TextView tvScheduleDesc, @NonNull View viewBusinessSeparator, @NonNull View vwBoost) {
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.imvBoostedLabel = imvBoostedLabel;
    this.imvBusiness = imvBusiness;
    this.imvCashbackIndicator = imvCashbackIndicator;
    this.imvPayment = imvPayment;
    this.imvRydeBoost = imvRydeBoost;
    this.imvSchedule = imvSchedule;
    this.imvSendingFood = imvSendingFood;
    this.lyBusiness = lyBusiness;
    this.lyCashbackIndicator = lyCashbackIndicator;
    this.lyDeliveryTime = lyDeliveryTime;
    this.lyPayment = lyPayment;
    this.lyPrice = lyPrice;
    this.lyReviewDelivery = lyReviewDelivery;
    this.lyRydeBoost = lyRydeBoost;
    this.lySendFood = lySendFood;
    this.lyVehicle = lyVehicle;
    this.lyWeight = lyWeight;
    this.tvBoost = tvBoost;
    this.tvBusiness = tvBusiness;
    this.tvCashbackIndicatorDesc = tvCashbackIndicatorDesc;
    this.tvCashbackIndicatorTitle = tvCashbackIndicatorTitle;
    this.tvPayment = tvPayment;
    this.tvPrice = tvPrice;
    this.tvSchedule = tvSchedule;
    this.tvScheduleDesc = tvScheduleDesc;
    this.viewBusinessSeparator = viewBusinessSeparator;
    this.vwBoost = vwBoost;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentRydesendReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
   * the parent instead of the new view, and bind needs the new view. The parent still supplies
   * layout params, and the root is then added by hand if asked. A true attachToParent needs a
   * non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentRydesendReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rydesend_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a root view inflated elsewhere. Views are looked up in the listed order and the
   * first null ends the search, so when several are missing only the first in this order is
   * reported.
   */
  @NonNull
  public static FragmentRydesendReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label shares its name with the String local below without conflict, since Java keeps
    // labels in a separate namespace. Each break jumps just past this block, with id still holding
    // the id that failed.
    missingId: {
      id = R.id.btn_book;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but another class fails with ClassCastException rather than being
      // reported missing.
      Button btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.imv_boosted_label;
      ImageView imvBoostedLabel = ViewBindings.findChildViewById(rootView, id);
      if (imvBoostedLabel == null) {
        break missingId;
      }

      id = R.id.imv_business;
      ImageView imvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (imvBusiness == null) {
        break missingId;
      }

      id = R.id.imv_cashback_indicator;
      ImageView imvCashbackIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imvCashbackIndicator == null) {
        break missingId;
      }

      id = R.id.imv_payment;
      ImageView imvPayment = ViewBindings.findChildViewById(rootView, id);
      if (imvPayment == null) {
        break missingId;
      }

      id = R.id.imv_ryde_boost;
      ImageView imvRydeBoost = ViewBindings.findChildViewById(rootView, id);
      if (imvRydeBoost == null) {
        break missingId;
      }

      id = R.id.imv_schedule;
      ImageView imvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (imvSchedule == null) {
        break missingId;
      }

      id = R.id.imv_sending_food;
      ImageView imvSendingFood = ViewBindings.findChildViewById(rootView, id);
      if (imvSendingFood == null) {
        break missingId;
      }

      id = R.id.ly_business;
      LinearLayout lyBusiness = ViewBindings.findChildViewById(rootView, id);
      if (lyBusiness == null) {
        break missingId;
      }

      id = R.id.ly_cashback_indicator;
      LinearLayout lyCashbackIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lyCashbackIndicator == null) {
        break missingId;
      }

      id = R.id.ly_delivery_time;
      LinearLayout lyDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (lyDeliveryTime == null) {
        break missingId;
      }

      id = R.id.ly_payment;
      LinearLayout lyPayment = ViewBindings.findChildViewById(rootView, id);
      if (lyPayment == null) {
        break missingId;
      }

      id = R.id.ly_price;
      LinearLayout lyPrice = ViewBindings.findChildViewById(rootView, id);
      if (lyPrice == null) {
        break missingId;
      }

      // The root is taken as lyReviewDelivery without a lookup, and id is left unchanged. The cast
      // throws ClassCastException if the layout's root is not a RelativeLayout. Its position
      // between the ly_price and ly_ryde_boost checks does not affect which id a later failure
      // reports.
      RelativeLayout lyReviewDelivery = (RelativeLayout) rootView;

      id = R.id.ly_ryde_boost;
      LinearLayout lyRydeBoost = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeBoost == null) {
        break missingId;
      }

      id = R.id.ly_send_food;
      LinearLayout lySendFood = ViewBindings.findChildViewById(rootView, id);
      if (lySendFood == null) {
        break missingId;
      }

      id = R.id.ly_vehicle;
      LinearLayout lyVehicle = ViewBindings.findChildViewById(rootView, id);
      if (lyVehicle == null) {
        break missingId;
      }

      id = R.id.ly_weight;
      LinearLayout lyWeight = ViewBindings.findChildViewById(rootView, id);
      if (lyWeight == null) {
        break missingId;
      }

      id = R.id.tv_boost;
      TextView tvBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvBoost == null) {
        break missingId;
      }

      id = R.id.tv_business;
      TextView tvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvBusiness == null) {
        break missingId;
      }

      id = R.id.tv_cashback_indicator_desc;
      TextView tvCashbackIndicatorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackIndicatorDesc == null) {
        break missingId;
      }

      id = R.id.tv_cashback_indicator_title;
      TextView tvCashbackIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackIndicatorTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_schedule_desc;
      TextView tvScheduleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDesc == null) {
        break missingId;
      }

      id = R.id.view_business_separator;
      View viewBusinessSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewBusinessSeparator == null) {
        break missingId;
      }

      id = R.id.vw_boost;
      View vwBoost = ViewBindings.findChildViewById(rootView, id);
      if (vwBoost == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The root cast here yields the same object
      // already held in lyReviewDelivery.
      return new FragmentRydesendReviewBinding((RelativeLayout) rootView, btnBook, imvBoostedLabel,
          imvBusiness, imvCashbackIndicator, imvPayment, imvRydeBoost, imvSchedule, imvSendingFood,
          lyBusiness, lyCashbackIndicator, lyDeliveryTime, lyPayment, lyPrice, lyReviewDelivery,
          lyRydeBoost, lySendFood, lyVehicle, lyWeight, tvBoost, tvBusiness,
          tvCashbackIndicatorDesc, tvCashbackIndicatorTitle, tvPayment, tvPrice, tvSchedule,
          tvScheduleDesc, viewBusinessSeparator, vwBoost);
    }
    // getResourceName gives "package:type/entry". For example, a missing button reads "Missing
    // required view with ID: com.quarano.ryde:id/btn_book".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
