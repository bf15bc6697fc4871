/*
 * Holds typed references to the views of the v5_activity_home layout, so callers read them as
 * fields instead of looking each one up by ID. Both inflate overloads produce the layout's root
 * and hand it to bind. bind fetches twenty views beneath that root in a fixed order and stops at
 * the first one that is absent. Only when every lookup succeeds does bind cast the root to
 * RelativeLayout and pass the root and all twenty views to the private constructor. Each public
 * field of a returned binding therefore refers to a view found under that root, and an instance
 * holds nothing beyond these final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.MovableFloatingLayout;
import com.galvedex.ryde.v5.customui.MyCustomRecyclerView;

/**
 * The class is final and its constructor private, so a binding can only be built through bind,
 * directly or by way of inflate.
 */
public final class V5ActivityHomeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed RelativeLayout because bind casts the root
   * to that type before constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvBonusRydeplus;

  @NonNull
  public final ImageView imvFloatClose;

  @NonNull
  public final ImageView imvFloatRydeplus;

  @NonNull
  public final ImageView imvPromoLady;

  /**
   * The view found under ly_float must be a MovableFloatingLayout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MovableFloatingLayout lyFloat;

  @NonNull
  public final LinearLayout lyPromo;

  @NonNull
  public final RelativeLayout lyRiderPromo;

  @NonNull
  public final RelativeLayout lyRiderPromoLabel;

  @NonNull
  public final LinearLayout lyRydeCredits;

  @NonNull
  public final LinearLayout lyRydePay;

  @NonNull
  public final LinearLayout lyScan;

  @NonNull
  public final LinearLayout lyTopUp;

  @NonNull
  public final MyCustomRecyclerView recyclerView;

  @NonNull
  public final LinearLayout reminderTrip;

  @NonNull
  public final TextView tvBalanceAmount;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvPromoAvailable;

  @NonNull
  public final TextView txtReminderContent;

  @NonNull
  public final TextView txtReminderCountDown;

  /**
   * Declared only as View, so any view type under view_opacity satisfies bind.
   */
  @NonNull
  public final View viewOpacity;

  /**
   * Receives views that bind has already checked for null and stores them without further checks.
   */
  private V5ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvBonusRydeplus,
      @NonNull ImageView imvFloatClose, @NonNull ImageView imvFloatRydeplus,
      @NonNull ImageView imvPromoLady, @NonNull MovableFloatingLayout lyFloat,
      @NonNull LinearLayout lyPromo, @NonNull RelativeLayout lyRiderPromo,
      @NonNull RelativeLayout lyRiderPromoLabel, @NonNull LinearLayout lyRydeCredits,
      @NonNull LinearLayout lyRydePay, @NonNull LinearLayout lyScan, @NonNull LinearLayout lyTopUp,
      @NonNull MyCustomRecyclerView recyclerView, @NonNull LinearLayout reminderTrip,
      @NonNull TextView tvBalanceAmount, @NonNull TextView tvBalanceTitle,
      @NonNull TextView tvPromoAvailable, @NonNull TextView txtReminderContent,
      @NonNull TextView txtReminderCountDown, @NonNull View viewOpacity) {
    this.rootView = rootView;
    this.imvBonusRydeplus = imvBonusRydeplus;
    this.imvFloatClose = imvFloatClose;
    this.imvFloatRydeplus = imvFloatRydeplus;
    this.imvPromoLady = imvPromoLady;
    this.lyFloat = lyFloat;
    this.lyPromo = lyPromo;
    this.lyRiderPromo = lyRiderPromo;
    this.lyRiderPromoLabel = lyRiderPromoLabel;
    this.lyRydeCredits = lyRydeCredits;
    this.lyRydePay = lyRydePay;
    this.lyScan = lyScan;
    this.lyTopUp = lyTopUp;
    this.recyclerView = recyclerView;
    this.reminderTrip = reminderTrip;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvPromoAvailable = tvPromoAvailable;
    this.txtReminderContent = txtReminderContent;
    this.txtReminderCountDown = txtReminderCountDown;
    this.viewOpacity = viewOpacity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static V5ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params from it. Attaching is
   * done separately by addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static V5ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all twenty views are present; otherwise it throws
   * NullPointerException naming the first absent ID. Example: if tv_balance_title is absent, the
   * lookups through tv_balance_amount succeed, id is left as R.id.tv_balance_title, and the later
   * IDs are never searched.
   */
  @NonNull
  public static V5ActivityHomeBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.imv_bonus_rydeplus;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // The result is assigned to ImageView, so a view of another type under this ID throws
      // ClassCastException here.
      ImageView imvBonusRydeplus = ViewBindings.findChildViewById(rootView, id);
      if (imvBonusRydeplus == null) {
        break missingId;
      }

      id = R.id.imv_float_close;
      ImageView imvFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (imvFloatClose == null) {
        break missingId;
      }

      id = R.id.imv_float_rydeplus;
      ImageView imvFloatRydeplus = ViewBindings.findChildViewById(rootView, id);
      if (imvFloatRydeplus == null) {
        break missingId;
      }

      id = R.id.imv_promo_lady;
      ImageView imvPromoLady = ViewBindings.findChildViewById(rootView, id);
      if (imvPromoLady == null) {
        break missingId;
      }

      id = R.id.ly_float;
      MovableFloatingLayout lyFloat = ViewBindings.findChildViewById(rootView, id);
      if (lyFloat == null) {
        break missingId;
      }

      id = R.id.ly_promo;
      LinearLayout lyPromo = ViewBindings.findChildViewById(rootView, id);
      if (lyPromo == null) {
        break missingId;
      }

      id = R.id.ly_rider_promo;
      RelativeLayout lyRiderPromo = ViewBindings.findChildViewById(rootView, id);
      if (lyRiderPromo == null) {
        break missingId;
      }

      id = R.id.ly_rider_promo_label;
      RelativeLayout lyRiderPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (lyRiderPromoLabel == null) {
        break missingId;
      }

      id = R.id.ly_ryde_credits;
      LinearLayout lyRydeCredits = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeCredits == null) {
        break missingId;
      }

      id = R.id.ly_ryde_pay;
      LinearLayout lyRydePay = ViewBindings.findChildViewById(rootView, id);
      if (lyRydePay == null) {
        break missingId;
      }

      id = R.id.ly_scan;
      LinearLayout lyScan = ViewBindings.findChildViewById(rootView, id);
      if (lyScan == null) {
        break missingId;
      }

      id = R.id.ly_top_up;
      LinearLayout lyTopUp = ViewBindings.findChildViewById(rootView, id);
      if (lyTopUp == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The result must be a MyCustomRecyclerView; a view of another class under recycler_view
      // throws ClassCastException rather than the missing-view exception.
      MyCustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reminder_trip;
      LinearLayout reminderTrip = ViewBindings.findChildViewById(rootView, id);
      if (reminderTrip == null) {
        break missingId;
      }

      id = R.id.tv_balance_amount;
      TextView tvBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_balance_title;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_promo_available;
      TextView tvPromoAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoAvailable == null) {
        break missingId;
      }

      id = R.id.txt_reminder_content;
      TextView txtReminderContent = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderContent == null) {
        break missingId;
      }

      id = R.id.txt_reminder_count_down;
      TextView txtReminderCountDown = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderCountDown == null) {
        break missingId;
      }

      id = R.id.view_opacity;
      View viewOpacity = ViewBindings.findChildViewById(rootView, id);
      if (viewOpacity == null) {
        break missingId;
      }

      // The cast runs only after every lookup, so a missing view is reported before a root of the
      // wrong type, which would throw ClassCastException.
      return new V5ActivityHomeBinding((RelativeLayout) rootView, imvBonusRydeplus, imvFloatClose,
          imvFloatRydeplus, imvPromoLady, lyFloat, lyPromo, lyRiderPromo, lyRiderPromoLabel,
          lyRydeCredits, lyRydePay, lyScan, lyTopUp, recyclerView, reminderTrip, tvBalanceAmount,
          tvBalanceTitle, tvPromoAvailable, txtReminderContent, txtReminderCountDown, viewOpacity);
    }
    // getResourceName turns the int ID into its readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
