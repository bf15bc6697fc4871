/*
 * Holds typed references to the views of one inflated layout, so callers can reach them without
 * repeated lookups. Both inflate methods end in bind, and bind also accepts a view tree inflated
 * elsewhere. bind looks up thirteen child views by id in a fixed order and throws on the first one
 * it cannot find. Each reference is set once in the private constructor and exposed as a final
 * field.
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

public final class FragmentRydesendBookingBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given root to that type, and getRoot returns it
   * with that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView imvBoostedLabel;

  @NonNull
  public final ImageView imvSchedule;

  @NonNull
  public final LinearLayout lyBookAgain;

  @NonNull
  public final LinearLayout lyDescription;

  @NonNull
  public final LinearLayout lyPrice;

  @NonNull
  public final LinearLayout lySchedule;

  @NonNull
  public final TextView tvDescriptionDesc;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvFindOutMore;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvScheduleDesc;

  /**
   * Private, so instances come only from bind, which has already found every argument before this
   * runs.
   */
  private FragmentRydesendBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView imvBoostedLabel,
      @NonNull ImageView imvSchedule, @NonNull LinearLayout lyBookAgain,
      @NonNull LinearLayout lyDescription, @NonNull LinearLayout lyPrice,
      @NonNull LinearLayout lySchedule, @NonNull TextView tvDescriptionDesc,
      @NonNull TextView tvDescriptionTitle, @NonNull TextView tvFindOutMore,
      @NonNull TextView tvPrice, @NonNull TextView tvSchedule, @NonNull TextView tvScheduleDesc) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imvBoostedLabel = imvBoostedLabel;
    this.imvSchedule = imvSchedule;
    this.lyBookAgain = lyBookAgain;
    this.lyDescription = lyDescription;
    this.lyPrice = lyPrice;
    this.lySchedule = lySchedule;
    this.tvDescriptionDesc = tvDescriptionDesc;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvFindOutMore = tvFindOutMore;
    this.tvPrice = tvPrice;
    this.tvSchedule = tvSchedule;
    this.tvScheduleDesc = tvScheduleDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRydesendBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout_ parameters from, so
    // they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRydesendBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can create the root's layout
    // parameters from it while leaving attachment to the step below. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_rydesend_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a missing child view throws after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRydesendBookingBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Any lookup that returns null breaks out of this block with id still naming that view, which
    // skips the constructor and reaches the throw below. Only the first missing id is reported: if
    // btn_continue and imv_boosted_label are found but imv_schedule is not, the block exits at the
    // third check and the message names imv_schedule.
    missingId: {
      id = R.id.btn_continue;
      // The result is cast to Button through type inference, so a view of another type with this
      // id throws ClassCastException here.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.imv_boosted_label;
      ImageView imvBoostedLabel = ViewBindings.findChildViewById(rootView, id);
      if (imvBoostedLabel == null) {
        break missingId;
      }

      id = R.id.imv_schedule;
      ImageView imvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (imvSchedule == null) {
        break missingId;
      }

      id = R.id.ly_book_again;
      LinearLayout lyBookAgain = ViewBindings.findChildViewById(rootView, id);
      if (lyBookAgain == null) {
        break missingId;
      }

      id = R.id.ly_description;
      LinearLayout lyDescription = ViewBindings.findChildViewById(rootView, id);
      if (lyDescription == null) {
        break missingId;
      }

      id = R.id.ly_price;
      LinearLayout lyPrice = ViewBindings.findChildViewById(rootView, id);
      if (lyPrice == null) {
        break missingId;
      }

      id = R.id.ly_schedule;
      LinearLayout lySchedule = ViewBindings.findChildViewById(rootView, id);
      if (lySchedule == null) {
        break missingId;
      }

      id = R.id.tv_description_desc;
      TextView tvDescriptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionDesc == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_find_out_more;
      TextView tvFindOutMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFindOutMore == null) {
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

      // Reached only when all thirteen lookups succeed; the cast requires the layout's root to be
      // a RelativeLayout.
      return new FragmentRydesendBookingBinding((RelativeLayout) rootView, btnContinue,
          imvBoostedLabel, imvSchedule, lyBookAgain, lyDescription, lyPrice, lySchedule,
          tvDescriptionDesc, tvDescriptionTitle, tvFindOutMore, tvPrice, tvSchedule,
          tvScheduleDesc);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
