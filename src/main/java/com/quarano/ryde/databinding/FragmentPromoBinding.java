/*
 * Binds the promo layout: it either inflates it or takes an existing root, then resolves eighteen
 * child views by ID into public final fields typed to their widget classes, with the LinearLayout
 * root kept private behind getRoot. bind does all lookups in one fixed order and returns an
 * instance only when every view is found, so every field of a constructed binding is non-null. On
 * the first missing ID it stops and throws a NullPointerException naming that resource.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.matthewtamlin.sliding_intro_screen_library.indicators.DotIndicator;
import com.quarano.ryde.R;
import com.galvedex.ryde.ui.CustomViewPager;

public final class FragmentPromoBinding implements ViewBinding {
  /**
   * Private so the root is reached through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final DotIndicator eligibleSliderBonusDots;

  @NonNull
  public final ImageView imvPromoConfetti;

  @NonNull
  public final LinearLayout lyCashbackContainer;

  @NonNull
  public final LinearLayout lyDefaultPayment;

  @NonNull
  public final LinearLayout lyHeader;

  @NonNull
  public final LinearLayout lyTips;

  @NonNull
  public final DotIndicator otherSliderBonusDots;

  /**
   * Both sliders are typed as CustomViewPager, so the views at slider_eligible and slider_other
   * must be of that class; the generic lookup in bind assigns without a check, and a different
   * class throws ClassCastException there.
   */
  @NonNull
  public final CustomViewPager sliderEligible;

  @NonNull
  public final CustomViewPager sliderOther;

  @NonNull
  public final Switch swDefaultCreditcard;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvReminderDesc;

  @NonNull
  public final TextView tvReminderTitle;

  @NonNull
  public final TextView tvToolbarDesc;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvToolbarTitleHeader;

  /**
   * Only stores references; all checking happens in bind, the one caller of this private
   * constructor.
   */
  private FragmentPromoBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull DotIndicator eligibleSliderBonusDots,
      @NonNull ImageView imvPromoConfetti, @NonNull LinearLayout lyCashbackContainer,
      @NonNull LinearLayout lyDefaultPayment, @NonNull LinearLayout lyHeader,
      @NonNull LinearLayout lyTips, @NonNull DotIndicator otherSliderBonusDots,
      @NonNull CustomViewPager sliderEligible, @NonNull CustomViewPager sliderOther,
      @NonNull Switch swDefaultCreditcard, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView tvReminderDesc,
      @NonNull TextView tvReminderTitle, @NonNull TextView tvToolbarDesc,
      @NonNull TextView tvToolbarTitle, @NonNull TextView tvToolbarTitleHeader) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.eligibleSliderBonusDots = eligibleSliderBonusDots;
    this.imvPromoConfetti = imvPromoConfetti;
    this.lyCashbackContainer = lyCashbackContainer;
    this.lyDefaultPayment = lyDefaultPayment;
    this.lyHeader = lyHeader;
    this.lyTips = lyTips;
    this.otherSliderBonusDots = otherSliderBonusDots;
    this.sliderEligible = sliderEligible;
    this.sliderOther = sliderOther;
    this.swDefaultCreditcard = swDefaultCreditcard;
    this.swipeLayout = swipeLayout;
    this.tabLayout = tabLayout;
    this.tvReminderDesc = tvReminderDesc;
    this.tvReminderTitle = tvReminderTitle;
    this.tvToolbarDesc = tvToolbarDesc;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvToolbarTitleHeader = tvToolbarTitleHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // For a view that will be added to a hierarchy later: with no parent, the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout parameters here; the view is added only when
    // attachToParent is true, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoBinding bind(@NonNull View rootView) {
    // Written just before each break, so the code after the labeled block always has the ID of the
    // view that was not found.
    int id;
    // The labeled block gives failures a single exit: each missing view breaks out to the throw
    // below, while full success leaves through the return at the end of the block.
    missingId: {
      // Lookups run in field order and stop at the first miss, so one ID is reported per failure;
      // with both slider_other and tv_toolbar_title absent, the message names slider_other.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, R.id.animationView);
      if (animationView == null) {
        id = R.id.animationView;
        break missingId;
      }
      DotIndicator eligibleSliderBonusDots = ViewBindings.findChildViewById(rootView, R.id.eligible_slider_bonus_dots);
      if (eligibleSliderBonusDots == null) {
        id = R.id.eligible_slider_bonus_dots;
        break missingId;
      }
      ImageView imvPromoConfetti = ViewBindings.findChildViewById(rootView, R.id.imv_promo_confetti);
      if (imvPromoConfetti == null) {
        id = R.id.imv_promo_confetti;
        break missingId;
      }
      LinearLayout lyCashbackContainer = ViewBindings.findChildViewById(rootView, R.id.ly_cashback_container);
      if (lyCashbackContainer == null) {
        id = R.id.ly_cashback_container;
        break missingId;
      }
      LinearLayout lyDefaultPayment = ViewBindings.findChildViewById(rootView, R.id.ly_default_payment);
      if (lyDefaultPayment == null) {
        id = R.id.ly_default_payment;
        break missingId;
      }
      LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, R.id.ly_header);
      if (lyHeader == null) {
        id = R.id.ly_header;
        break missingId;
      }
      LinearLayout lyTips = ViewBindings.findChildViewById(rootView, R.id.ly_tips);
      if (lyTips == null) {
        id = R.id.ly_tips;
        break missingId;
      }
      DotIndicator otherSliderBonusDots = ViewBindings.findChildViewById(rootView, R.id.other_slider_bonus_dots);
      if (otherSliderBonusDots == null) {
        id = R.id.other_slider_bonus_dots;
        break missingId;
      }
      CustomViewPager sliderEligible = ViewBindings.findChildViewById(rootView, R.id.slider_eligible);
      if (sliderEligible == null) {
        id = R.id.slider_eligible;
        break missingId;
      }
      CustomViewPager sliderOther = ViewBindings.findChildViewById(rootView, R.id.slider_other);
      if (sliderOther == null) {
        id = R.id.slider_other;
        break missingId;
      }
      // Typed as the platform Switch; a view of an unrelated class at this ID fails with
      // ClassCastException instead of the missing-view error.
      Switch swDefaultCreditcard = ViewBindings.findChildViewById(rootView, R.id.sw_default_creditcard);
      if (swDefaultCreditcard == null) {
        id = R.id.sw_default_creditcard;
        break missingId;
      }
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, R.id.swipe_layout);
      if (swipeLayout == null) {
        id = R.id.swipe_layout;
        break missingId;
      }
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }
      TextView tvReminderDesc = ViewBindings.findChildViewById(rootView, R.id.tv_reminder_desc);
      if (tvReminderDesc == null) {
        id = R.id.tv_reminder_desc;
        break missingId;
      }
      TextView tvReminderTitle = ViewBindings.findChildViewById(rootView, R.id.tv_reminder_title);
      if (tvReminderTitle == null) {
        id = R.id.tv_reminder_title;
        break missingId;
      }
      TextView tvToolbarDesc = ViewBindings.findChildViewById(rootView, R.id.tv_toolbar_desc);
      if (tvToolbarDesc == null) {
        id = R.id.tv_toolbar_desc;
        break missingId;
      }
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, R.id.tv_toolbar_title);
      if (tvToolbarTitle == null) {
        id = R.id.tv_toolbar_title;
        break missingId;
      }
      TextView tvToolbarTitleHeader = ViewBindings.findChildViewById(rootView, R.id.tv_toolbar_title_header);
      if (tvToolbarTitleHeader == null) {
        id = R.id.tv_toolbar_title_header;
        break missingId;
      }
      // The root cast is checked only here, after all eighteen children were found; a root that is
      // not a LinearLayout throws ClassCastException.
      return new FragmentPromoBinding((LinearLayout) rootView, animationView,
          eligibleSliderBonusDots, imvPromoConfetti, lyCashbackContainer, lyDefaultPayment, lyHeader,
          lyTips, otherSliderBonusDots, sliderEligible, sliderOther, swDefaultCreditcard,
          swipeLayout, tabLayout, tvReminderDesc, tvReminderTitle, tvToolbarDesc, tvToolbarTitle,
          tvToolbarTitleHeader);
    }
    // getResourceName turns the integer ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown out of bind and so out of either inflate overload as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
