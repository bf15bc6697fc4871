/*
 * Binds the layout_booking resource: a RelativeLayout root plus forty public view fields. These
 * cover image views, nested layouts, a map container, a RecyclerView, text views, and views of the
 * classes OptionsDialog and PriceBlock. inflate builds the view tree and passes it to bind. bind
 * fetches 39 views by ID in a fixed order, takes lyBooking from the root itself, and stops at the
 * first view it cannot find. Only after every lookup succeeds does bind call the private
 * constructor, so a built instance never holds a null field.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.galvedex.ryde.v5.createtrip.OptionsDialog;
import com.galvedex.ryde.v5.createtrip.PriceBlock;

public final class LayoutBookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnTrack;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvCashbackIndicator;

  @NonNull
  public final ImageView imvCashbackIndicatorExpand;

  @NonNull
  public final ImageView imvIndicator;

  @NonNull
  public final ImageView imvIndicatorEdit;

  @NonNull
  public final ImageView imvRydeCredit;

  @NonNull
  public final ImageView imvRydesafeIndicatorClose;

  @NonNull
  public final ImageView imvRydesafeIndicatorIcon;

  @NonNull
  public final ImageView imvTooltipBusinessTag;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it always equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout lyBooking;

  @NonNull
  public final LinearLayout lyBoostTooltip;

  @NonNull
  public final LinearLayout lyCashbackIndicator;

  @NonNull
  public final LinearLayout lyCashbackIndicatorContent;

  @NonNull
  public final LinearLayout lyFwd;

  /**
   * Bound from the ID lyMapFragment, which is distinct from the mapFragment ID behind the field
   * below.
   */
  @NonNull
  public final LinearLayout lyMapFragment;

  @NonNull
  public final LinearLayout lyOptions;

  @NonNull
  public final LinearLayout lyRydeCredits;

  @NonNull
  public final LinearLayout lyRydeboostTooltip;

  @NonNull
  public final LinearLayout lyRydesafeIndicator;

  @NonNull
  public final LinearLayout lyRydesafeTooltip;

  @NonNull
  public final LinearLayout lyShnindicator;

  @NonNull
  public final RelativeLayout lyToolTip;

  @NonNull
  public final LinearLayout lyTooltipBoost;

  @NonNull
  public final LinearLayout lyTooltipBusinessProfile;

  @NonNull
  public final LinearLayout lyTooltipSeparator;

  @NonNull
  public final RelativeLayout lyTopBar;

  @NonNull
  public final LinearLayout lyTransparent;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final LinearLayout mapFragment;

  /**
   * Must be an OptionsDialog in the inflated tree, or bind fails with a ClassCastException.
   */
  @NonNull
  public final OptionsDialog optionsBlock;

  /**
   * Must be a PriceBlock in the inflated tree, under the same cast rule as optionsBlock.
   */
  @NonNull
  public final PriceBlock priceBlock;

  /**
   * Only the view reference is held here; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCashbackIndicatorContent;

  @NonNull
  public final TextView tvCashbackIndicator;

  @NonNull
  public final TextView tvIndicatorDesc;

  @NonNull
  public final TextView tvIndicatorTitle;

  @NonNull
  public final TextView tvRydeCredits;

  @NonNull
  public final TextView tvRydeboostTooltip;

  @NonNull
  public final TextView tvRydesafeIndicatorText;

  @NonNull
  public final TextView tvTooltipBusinessTag;

  /**
   * Private and free of checks: it stores each argument as given. It relies on bind having already
   * confirmed that every view exists and has the right class.
   */
  private LayoutBookingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnTrack,
      @NonNull ImageView imvBack, @NonNull ImageView imvCashbackIndicator,
      @NonNull ImageView imvCashbackIndicatorExpand, @NonNull ImageView imvIndicator,
      @NonNull ImageView imvIndicatorEdit, @NonNull ImageView imvRydeCredit,
      @NonNull ImageView imvRydesafeIndicatorClose, @NonNull ImageView imvRydesafeIndicatorIcon,
      @NonNull ImageView imvTooltipBusinessTag, @NonNull RelativeLayout lyBooking,
      @NonNull LinearLayout lyBoostTooltip, @NonNull LinearLayout lyCashbackIndicator,
      @NonNull LinearLayout lyCashbackIndicatorContent, @NonNull LinearLayout lyFwd,
      @NonNull LinearLayout lyMapFragment, @NonNull LinearLayout lyOptions,
      @NonNull LinearLayout lyRydeCredits, @NonNull LinearLayout lyRydeboostTooltip,
      @NonNull LinearLayout lyRydesafeIndicator, @NonNull LinearLayout lyRydesafeTooltip,
      @NonNull LinearLayout lyShnindicator, @NonNull RelativeLayout lyToolTip,
      @NonNull LinearLayout lyTooltipBoost, @NonNull LinearLayout lyTooltipBusinessProfile,
      @NonNull LinearLayout lyTooltipSeparator, @NonNull RelativeLayout lyTopBar,
      @NonNull LinearLayout lyTransparent, @NonNull FrameLayout mapContainer,
      @NonNull LinearLayout mapFragment, @NonNull OptionsDialog optionsBlock,
      @NonNull PriceBlock priceBlock, @NonNull RecyclerView rvCashbackIndicatorContent,
      @NonNull TextView tvCashbackIndicator, @NonNull TextView tvIndicatorDesc,
      @NonNull TextView tvIndicatorTitle, @NonNull TextView tvRydeCredits,
      @NonNull TextView tvRydeboostTooltip, @NonNull TextView tvRydesafeIndicatorText,
      @NonNull TextView tvTooltipBusinessTag) {
    // Fields are assigned in the same order as the parameters; a new view needs a field, a
    // parameter, an assignment and a lookup in bind.
    this.rootView = rootView;
    this.btnTrack = btnTrack;
    this.imvBack = imvBack;
    this.imvCashbackIndicator = imvCashbackIndicator;
    this.imvCashbackIndicatorExpand = imvCashbackIndicatorExpand;
    this.imvIndicator = imvIndicator;
    this.imvIndicatorEdit = imvIndicatorEdit;
    this.imvRydeCredit = imvRydeCredit;
    this.imvRydesafeIndicatorClose = imvRydesafeIndicatorClose;
    this.imvRydesafeIndicatorIcon = imvRydesafeIndicatorIcon;
    this.imvTooltipBusinessTag = imvTooltipBusinessTag;
    this.lyBooking = lyBooking;
    this.lyBoostTooltip = lyBoostTooltip;
    this.lyCashbackIndicator = lyCashbackIndicator;
    this.lyCashbackIndicatorContent = lyCashbackIndicatorContent;
    this.lyFwd = lyFwd;
    this.lyMapFragment = lyMapFragment;
    this.lyOptions = lyOptions;
    this.lyRydeCredits = lyRydeCredits;
    this.lyRydeboostTooltip = lyRydeboostTooltip;
    this.lyRydesafeIndicator = lyRydesafeIndicator;
    this.lyRydesafeTooltip = lyRydesafeTooltip;
    this.lyShnindicator = lyShnindicator;
    this.lyToolTip = lyToolTip;
    this.lyTooltipBoost = lyTooltipBoost;
    this.lyTooltipBusinessProfile = lyTooltipBusinessProfile;
    this.lyTooltipSeparator = lyTooltipSeparator;
    this.lyTopBar = lyTopBar;
    this.lyTransparent = lyTransparent;
    this.mapContainer = mapContainer;
    this.mapFragment = mapFragment;
    this.optionsBlock = optionsBlock;
    this.priceBlock = priceBlock;
    this.rvCashbackIndicatorContent = rvCashbackIndicatorContent;
    this.tvCashbackIndicator = tvCashbackIndicator;
    this.tvIndicatorDesc = tvIndicatorDesc;
    this.tvIndicatorTitle = tvIndicatorTitle;
    this.tvRydeCredits = tvRydeCredits;
    this.tvRydeboostTooltip = tvRydeboostTooltip;
    this.tvRydesafeIndicatorText = tvRydesafeIndicatorText;
    this.tvTooltipBusinessTag = tvTooltipBusinessTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object as lyBooking, typed as the RelativeLayout root.
    return rootView;
  }

  @NonNull
  public static LayoutBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root then gets no parent-specific layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout's own root, which bind needs to
    // cast; passing true would return parent instead.
    View root = inflater.inflate(R.layout.layout_booking, parent, false);
    // Adding happens only after inflation, and before bind looks up any child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes this call throw, even though the root may already have been added to
    // parent above.
    return bind(root);
  }

  @NonNull
  public static LayoutBookingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so a break leaves id holding the ID that was just tried and not
    // found.
    missingId: {
      // Lookups run in field order, so only the first missing view is reported. For example, if
      // only tv_indicator_title were absent, all lookups through tv_indicator_desc would succeed,
      // id would become R.id.tv_indicator_title, and the break would follow.
      id = R.id.btn_track;
      // findChildViewById walks the root's descendants, not the root itself, and returns null when
      // no descendant has the ID. A found view of another class throws a ClassCastException at
      // this assignment.
      ImageView btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imv_cashback_indicator;
      ImageView imvCashbackIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imvCashbackIndicator == null) {
        break missingId;
      }

      id = R.id.imv_cashback_indicator_expand;
      ImageView imvCashbackIndicatorExpand = ViewBindings.findChildViewById(rootView, id);
      if (imvCashbackIndicatorExpand == null) {
        break missingId;
      }

      id = R.id.imv_indicator;
      ImageView imvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imvIndicator == null) {
        break missingId;
      }

      id = R.id.imv_indicator_edit;
      ImageView imvIndicatorEdit = ViewBindings.findChildViewById(rootView, id);
      if (imvIndicatorEdit == null) {
        break missingId;
      }

      id = R.id.imv_ryde_credit;
      ImageView imvRydeCredit = ViewBindings.findChildViewById(rootView, id);
      if (imvRydeCredit == null) {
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

      id = R.id.imv_tooltip_business_tag;
      ImageView imvTooltipBusinessTag = ViewBindings.findChildViewById(rootView, id);
      if (imvTooltipBusinessTag == null) {
        break missingId;
      }

      // The root is the booking layout itself, so no search is made. Because findChildViewById
      // never matches the root, a lookup here would always fail.
      RelativeLayout lyBooking = (RelativeLayout) rootView;

      id = R.id.ly_boost_tooltip;
      LinearLayout lyBoostTooltip = ViewBindings.findChildViewById(rootView, id);
      if (lyBoostTooltip == null) {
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

      id = R.id.ly_fwd;
      LinearLayout lyFwd = ViewBindings.findChildViewById(rootView, id);
      if (lyFwd == null) {
        break missingId;
      }

      // Uses the camel-case ID lyMapFragment, which differs from the snake-case style of the other
      // IDs.
      id = R.id.lyMapFragment;
      LinearLayout lyMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (lyMapFragment == null) {
        break missingId;
      }

      id = R.id.ly_options;
      LinearLayout lyOptions = ViewBindings.findChildViewById(rootView, id);
      if (lyOptions == null) {
        break missingId;
      }

      id = R.id.ly_ryde_credits;
      LinearLayout lyRydeCredits = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeCredits == null) {
        break missingId;
      }

      id = R.id.ly_rydeboost_tooltip;
      LinearLayout lyRydeboostTooltip = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeboostTooltip == null) {
        break missingId;
      }

      id = R.id.ly_rydesafe_indicator;
      LinearLayout lyRydesafeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lyRydesafeIndicator == null) {
        break missingId;
      }

      id = R.id.ly_rydesafe_tooltip;
      LinearLayout lyRydesafeTooltip = ViewBindings.findChildViewById(rootView, id);
      if (lyRydesafeTooltip == null) {
        break missingId;
      }

      id = R.id.ly_shnindicator;
      LinearLayout lyShnindicator = ViewBindings.findChildViewById(rootView, id);
      if (lyShnindicator == null) {
        break missingId;
      }

      id = R.id.ly_tool_tip;
      // This ID must refer to a RelativeLayout, not a LinearLayout like its neighbours, or the
      // assignment throws.
      RelativeLayout lyToolTip = ViewBindings.findChildViewById(rootView, id);
      if (lyToolTip == null) {
        break missingId;
      }

      id = R.id.ly_tooltip_boost;
      LinearLayout lyTooltipBoost = ViewBindings.findChildViewById(rootView, id);
      if (lyTooltipBoost == null) {
        break missingId;
      }

      id = R.id.ly_tooltip_business_profile;
      LinearLayout lyTooltipBusinessProfile = ViewBindings.findChildViewById(rootView, id);
      if (lyTooltipBusinessProfile == null) {
        break missingId;
      }

      id = R.id.ly_tooltip_separator;
      LinearLayout lyTooltipSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lyTooltipSeparator == null) {
        break missingId;
      }

      id = R.id.ly_top_bar;
      // Also typed RelativeLayout; the view found under ly_top_bar must match that class.
      RelativeLayout lyTopBar = ViewBindings.findChildViewById(rootView, id);
      if (lyTopBar == null) {
        break missingId;
      }

      id = R.id.ly_transparent;
      LinearLayout lyTransparent = ViewBindings.findChildViewById(rootView, id);
      if (lyTransparent == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // mapFragment is resolved as a LinearLayout; a view of any other class with this ID throws
      // here.
      id = R.id.mapFragment;
      LinearLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.options_block;
      // Resolved as OptionsDialog, so the tree must hold a view of that class under options_block.
      OptionsDialog optionsBlock = ViewBindings.findChildViewById(rootView, id);
      if (optionsBlock == null) {
        break missingId;
      }

      id = R.id.price_block;
      // Resolved as PriceBlock; same class rule as the lookup above.
      PriceBlock priceBlock = ViewBindings.findChildViewById(rootView, id);
      if (priceBlock == null) {
        break missingId;
      }

      id = R.id.rv_cashback_indicator_content;
      // Resolved as a RecyclerView under rv_cashback_indicator_content.
      RecyclerView rvCashbackIndicatorContent = ViewBindings.findChildViewById(rootView, id);
      if (rvCashbackIndicatorContent == null) {
        break missingId;
      }

      id = R.id.tv_cashback_indicator;
      TextView tvCashbackIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackIndicator == null) {
        break missingId;
      }

      id = R.id.tv_indicator_desc;
      TextView tvIndicatorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicatorDesc == null) {
        break missingId;
      }

      id = R.id.tv_indicator_title;
      TextView tvIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicatorTitle == null) {
        break missingId;
      }

      id = R.id.tv_ryde_credits;
      TextView tvRydeCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvRydeCredits == null) {
        break missingId;
      }

      id = R.id.tv_rydeboost_tooltip;
      TextView tvRydeboostTooltip = ViewBindings.findChildViewById(rootView, id);
      if (tvRydeboostTooltip == null) {
        break missingId;
      }

      id = R.id.tv_rydesafe_indicator_text;
      TextView tvRydesafeIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (tvRydesafeIndicatorText == null) {
        break missingId;
      }

      id = R.id.tv_tooltip_business_tag;
      TextView tvTooltipBusinessTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltipBusinessTag == null) {
        break missingId;
      }

      // Reached only when all 39 lookups are non-null. The root is passed twice: once cast as
      // rootView, and again through lyBooking.
      return new LayoutBookingBinding((RelativeLayout) rootView, btnTrack, imvBack,
          imvCashbackIndicator, imvCashbackIndicatorExpand, imvIndicator, imvIndicatorEdit,
          imvRydeCredit, imvRydesafeIndicatorClose, imvRydesafeIndicatorIcon, imvTooltipBusinessTag,
          lyBooking, lyBoostTooltip, lyCashbackIndicator, lyCashbackIndicatorContent, lyFwd,
          lyMapFragment, lyOptions, lyRydeCredits, lyRydeboostTooltip, lyRydesafeIndicator,
          lyRydesafeTooltip, lyShnindicator, lyToolTip, lyTooltipBoost, lyTooltipBusinessProfile,
          lyTooltipSeparator, lyTopBar, lyTransparent, mapContainer, mapFragment, optionsBlock,
          priceBlock, rvCashbackIndicatorContent, tvCashbackIndicator, tvIndicatorDesc,
          tvIndicatorTitle, tvRydeCredits, tvRydeboostTooltip, tvRydesafeIndicatorText,
          tvTooltipBusinessTag);
    }
    // Reached only through a break. getResourceName yields the full package:id/entry name, such as
    // one ending in id/tv_indicator_title for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name, so the log names the exact view
    // that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
