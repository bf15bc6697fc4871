/*
 * Holds typed references to the views of the rydeplus layout: a Lottie animation, a card, buttons,
 * several LinearLayout containers, a RecyclerView and a set of text views. inflate builds the tree
 * from the layout resource and hands its root to bind; bind can also be called on a tree inflated
 * elsewhere. bind checks twenty-five required ids one after another in a fixed order. The first id
 * with no matching view aborts the whole bind with a NullPointerException naming that id, so a
 * partly filled binding is never returned. All fields are final and set once by the private
 * constructor.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarano.ryde.R;

/** ViewBinding for {@code fragment_rydeplus.xml}. */
public final class FragmentRydeplusBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot. It is the view passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Comes from the Lottie library. Its lookup uses the id animationView, spelled unlike the
   * snake_case ids around it, so the layout's id must keep that exact spelling.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnSubscribe;

  /**
   * Typed as the androidx CardView, so the view carrying cv_rydeplus must be of that class for the
   * assignment in bind to hold.
   */
  @NonNull
  public final CardView cvRydeplus;

  @NonNull
  public final ImageView imvBenefit;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ImageView imvSeeMore;

  @NonNull
  public final LinearLayout lyCashbackContainer;

  @NonNull
  public final LinearLayout lyFirstBenefit;

  @NonNull
  public final LinearLayout lyRydeplusInfo;

  @NonNull
  public final LinearLayout lySeeMore;

  @NonNull
  public final LinearLayout lySubscribe;

  /**
   * Only the RecyclerView itself is bound here; its adapter and items are not set by this class.
   */
  @NonNull
  public final RecyclerView rvBenefits;

  /**
   * Uses the same shadow id as the rider profile binding. Lookups are confined to the tree under
   * rootView, so sharing an id across layouts does not make the two bindings pick up each other's
   * views.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvBenefitDesc;

  @NonNull
  public final TextView tvBenefitTitle;

  @NonNull
  public final TextView tvHeaderDesc;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvMemberId;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceGst;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvValidDate;

  /**
   * Reached only from bind once all twenty-five lookups have succeeded, which is what keeps the
   * NonNull annotations on the public fields true.
   */
  private FragmentRydeplusBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnSettings,
      @NonNull Button btnSubscribe, @NonNull CardView cvRydeplus, @NonNull ImageView imvBenefit,
      @NonNull ImageView imvClose, @NonNull ImageView imvSeeMore,
      @NonNull LinearLayout lyCashbackContainer, @NonNull LinearLayout lyFirstBenefit,
      @NonNull LinearLayout lyRydeplusInfo, @NonNull LinearLayout lySeeMore,
      @NonNull LinearLayout lySubscribe, @NonNull RecyclerView rvBenefits, @NonNull View shadow,
      @NonNull TextView tvBenefitDesc, @NonNull TextView tvBenefitTitle,
      @NonNull TextView tvHeaderDesc, @NonNull TextView tvHeaderTitle, @NonNull TextView tvMemberId,
      @NonNull TextView tvMemberName, @NonNull TextView tvPlan, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceGst, @NonNull TextView tvSeeMore, @NonNull TextView tvValidDate) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnSettings = btnSettings;
    this.btnSubscribe = btnSubscribe;
    this.cvRydeplus = cvRydeplus;
    this.imvBenefit = imvBenefit;
    this.imvClose = imvClose;
    this.imvSeeMore = imvSeeMore;
    this.lyCashbackContainer = lyCashbackContainer;
    this.lyFirstBenefit = lyFirstBenefit;
    this.lyRydeplusInfo = lyRydeplusInfo;
    this.lySeeMore = lySeeMore;
    this.lySubscribe = lySubscribe;
    this.rvBenefits = rvBenefits;
    this.shadow = shadow;
    this.tvBenefitDesc = tvBenefitDesc;
    this.tvBenefitTitle = tvBenefitTitle;
    this.tvHeaderDesc = tvHeaderDesc;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvMemberId = tvMemberId;
    this.tvMemberName = tvMemberName;
    this.tvPlan = tvPlan;
    this.tvPrice = tvPrice;
    this.tvPriceGst = tvPriceGst;
    this.tvSeeMore = tvSeeMore;
    this.tvValidDate = tvValidDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Gives back the same RelativeLayout on every call. The other views are reached through the
    // public fields.
    return rootView;
  }

  @NonNull
  public static FragmentRydeplusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is left detached, with no
    // layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRydeplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's root rather than the parent. The
    // parent, when given, only supplies layout params, and attaching is done by the addView call
    // below instead.
    View root = inflater.inflate(R.layout.fragment_rydeplus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRydeplusBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a single exit for failures: each null check breaks here, skipping the
    // return and landing on the throw, while id keeps the last id searched.
    missingId: {
      id = R.id.animationView;
      // findChildViewById searches the tree under rootView and returns null when no view has the
      // id. Each result is checked before the next lookup, so at most one missing id is ever
      // reported.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.cv_rydeplus;
      CardView cvRydeplus = ViewBindings.findChildViewById(rootView, id);
      if (cvRydeplus == null) {
        break missingId;
      }

      id = R.id.imv_benefit;
      ImageView imvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (imvBenefit == null) {
        break missingId;
      }

      // imv_close is another id shared with the rider profile layout; as with shadow, the search
      // stays inside this tree.
      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imv_see_more;
      ImageView imvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (imvSeeMore == null) {
        break missingId;
      }

      id = R.id.ly_cashback_container;
      LinearLayout lyCashbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyCashbackContainer == null) {
        break missingId;
      }

      id = R.id.ly_first_benefit;
      LinearLayout lyFirstBenefit = ViewBindings.findChildViewById(rootView, id);
      if (lyFirstBenefit == null) {
        break missingId;
      }

      id = R.id.ly_rydeplus_info;
      LinearLayout lyRydeplusInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeplusInfo == null) {
        break missingId;
      }

      id = R.id.ly_see_more;
      LinearLayout lySeeMore = ViewBindings.findChildViewById(rootView, id);
      if (lySeeMore == null) {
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

      id = R.id.tv_benefit_desc;
      TextView tvBenefitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitDesc == null) {
        break missingId;
      }

      id = R.id.tv_benefit_title;
      TextView tvBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitTitle == null) {
        break missingId;
      }

      id = R.id.tv_header_desc;
      TextView tvHeaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDesc == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_member_id;
      TextView tvMemberId = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberId == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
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

      id = R.id.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_valid_date;
      TextView tvValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDate == null) {
        break missingId;
      }

      // Runs only when every check above passed. The cast throws ClassCastException if the root
      // view is not a RelativeLayout, even when all the children are present.
      return new FragmentRydeplusBinding((RelativeLayout) rootView, animationView, btnSettings,
          btnSubscribe, cvRydeplus, imvBenefit, imvClose, imvSeeMore, lyCashbackContainer,
          lyFirstBenefit, lyRydeplusInfo, lySeeMore, lySubscribe, rvBenefits, shadow, tvBenefitDesc,
          tvBenefitTitle, tvHeaderDesc, tvHeaderTitle, tvMemberId, tvMemberName, tvPlan, tvPrice,
          tvPriceGst, tvSeeMore, tvValidDate);
    }
    // Example: if tv_plan and tv_price are both absent, the break happens at tv_plan because it is
    // checked first. id then equals R.id.tv_plan, and getResourceName returns a name such as
    // package:id/tv_plan, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
