/*
 * Holds typed references to fifteen child views of the bonus item layout under a LinearLayout
 * root: bonusTitle and bonusDesc, then three numbered groups. Each group has a tick ImageView, a
 * ProgressBar, a tvBonusPbN TextView and a matching Desc TextView, and only group 1 also has a
 * title view. The inflate overloads build the tree and pass its root to bind. bind looks up every
 * child by ID, in the same order as the fields are declared, and constructs the holder only when
 * all fifteen are found.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ItemBonusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonusDesc;

  @NonNull
  public final TextView bonusTitle;

  @NonNull
  public final ImageView imvBonus1Tick;

  @NonNull
  public final ImageView imvBonus2Tick;

  @NonNull
  public final ImageView imvBonus3Tick;

  /**
   * The three ProgressBars are numbered 1 to 3 to match the tick images and tvBonusPb text views
   * with the same number. bind resolves each one from its own ID, so a layout without any one of
   * them fails to bind as a whole.
   */
  @NonNull
  public final ProgressBar pbBonus1;

  @NonNull
  public final ProgressBar pbBonus2;

  @NonNull
  public final ProgressBar pbBonus3;

  @NonNull
  public final TextView tvBonusPb1;

  @NonNull
  public final TextView tvBonusPb1Desc;

  /**
   * Only group 1 has a title view; groups 2 and 3 have just a tvBonusPbN view and its Desc view.
   */
  @NonNull
  public final TextView tvBonusPb1Title;

  @NonNull
  public final TextView tvBonusPb2;

  @NonNull
  public final TextView tvBonusPb2Desc;

  @NonNull
  public final TextView tvBonusPb3;

  @NonNull
  public final TextView tvBonusPb3Desc;

  /**
   * The argument order matches the field order and the lookup order in bind. Most parameters share
   * the type TextView, so swapping two of them here would still compile but would bind the wrong
   * views.
   */
  private V5ItemBonusBinding(@NonNull LinearLayout rootView, @NonNull TextView bonusDesc,
      @NonNull TextView bonusTitle, @NonNull ImageView imvBonus1Tick,
      @NonNull ImageView imvBonus2Tick, @NonNull ImageView imvBonus3Tick,
      @NonNull ProgressBar pbBonus1, @NonNull ProgressBar pbBonus2, @NonNull ProgressBar pbBonus3,
      @NonNull TextView tvBonusPb1, @NonNull TextView tvBonusPb1Desc,
      @NonNull TextView tvBonusPb1Title, @NonNull TextView tvBonusPb2,
      @NonNull TextView tvBonusPb2Desc, @NonNull TextView tvBonusPb3,
      @NonNull TextView tvBonusPb3Desc) {
    this.rootView = rootView;
    this.bonusDesc = bonusDesc;
    this.bonusTitle = bonusTitle;
    this.imvBonus1Tick = imvBonus1Tick;
    this.imvBonus2Tick = imvBonus2Tick;
    this.imvBonus3Tick = imvBonus3Tick;
    this.pbBonus1 = pbBonus1;
    this.pbBonus2 = pbBonus2;
    this.pbBonus3 = pbBonus3;
    this.tvBonusPb1 = tvBonusPb1;
    this.tvBonusPb1Desc = tvBonusPb1Desc;
    this.tvBonusPb1Title = tvBonusPb1Title;
    this.tvBonusPb2 = tvBonusPb2;
    this.tvBonusPb2Desc = tvBonusPb2Desc;
    this.tvBonusPb3 = tvBonusPb3;
    this.tvBonusPb3Desc = tvBonusPb3Desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get the parent's layout params.
    // The call also returns the root itself, which is then attached below only on request.
    View root = inflater.inflate(R.layout.v5_item_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemBonusBinding bind(@NonNull View rootView) {
    // The ID of the first missing view is kept so it can be reported by name.
    int id;
    // Each of the fifteen lookups sets id before it searches, so when a break fires, id names
    // exactly the missing view. For example, if only pb_bonus_2 is absent, the six earlier lookups
    // succeed, id is R.id.pb_bonus_2, and the eight later lookups are skipped.
    missingId: {
      id = R.id.bonus_desc;
      TextView bonusDesc = ViewBindings.findChildViewById(rootView, id);
      if (bonusDesc == null) {
        break missingId;
      }

      id = R.id.bonus_title;
      TextView bonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusTitle == null) {
        break missingId;
      }

      id = R.id.imv_bonus_1_tick;
      ImageView imvBonus1Tick = ViewBindings.findChildViewById(rootView, id);
      if (imvBonus1Tick == null) {
        break missingId;
      }

      id = R.id.imv_bonus_2_tick;
      ImageView imvBonus2Tick = ViewBindings.findChildViewById(rootView, id);
      if (imvBonus2Tick == null) {
        break missingId;
      }

      id = R.id.imv_bonus_3_tick;
      ImageView imvBonus3Tick = ViewBindings.findChildViewById(rootView, id);
      if (imvBonus3Tick == null) {
        break missingId;
      }

      id = R.id.pb_bonus_1;
      ProgressBar pbBonus1 = ViewBindings.findChildViewById(rootView, id);
      if (pbBonus1 == null) {
        break missingId;
      }

      id = R.id.pb_bonus_2;
      ProgressBar pbBonus2 = ViewBindings.findChildViewById(rootView, id);
      if (pbBonus2 == null) {
        break missingId;
      }

      id = R.id.pb_bonus_3;
      ProgressBar pbBonus3 = ViewBindings.findChildViewById(rootView, id);
      if (pbBonus3 == null) {
        break missingId;
      }

      id = R.id.tv_bonus_pb_1;
      TextView tvBonusPb1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPb1 == null) {
        break missingId;
      }

      id = R.id.tv_bonus_pb_1_desc;
      TextView tvBonusPb1Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPb1Desc == null) {
        break missingId;
      }

      id = R.id.tv_bonus_pb_1_title;
      TextView tvBonusPb1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPb1Title == null) {
        break missingId;
      }

      id = R.id.tv_bonus_pb_2;
      TextView tvBonusPb2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPb2 == null) {
        break missingId;
      }

      id = R.id.tv_bonus_pb_2_desc;
      TextView tvBonusPb2Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPb2Desc == null) {
        break missingId;
      }

      id = R.id.tv_bonus_pb_3;
      TextView tvBonusPb3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPb3 == null) {
        break missingId;
      }

      id = R.id.tv_bonus_pb_3_desc;
      TextView tvBonusPb3Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPb3Desc == null) {
        break missingId;
      }

      // This point is reached only when all fifteen views were found. The LinearLayout cast throws
      // ClassCastException if the layout's root is of another type.
      return new V5ItemBonusBinding((LinearLayout) rootView, bonusDesc, bonusTitle, imvBonus1Tick,
          imvBonus2Tick, imvBonus3Tick, pbBonus1, pbBonus2, pbBonus3, tvBonusPb1, tvBonusPb1Desc,
          tvBonusPb1Title, tvBonusPb2, tvBonusPb2Desc, tvBonusPb3, tvBonusPb3Desc);
    }
    // The failing ID is resolved to its resource name, so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
