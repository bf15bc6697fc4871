/*
 * Binds the low-bonus-fare dialog layout, holding an adjust-fare button, a proceed button and a
 * message text view under a LinearLayout root. inflate builds the tree and calls bind. bind
 * searches the three children in order, exits at the first missing one and throws with its
 * resource name, so a returned instance has every field set.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class DialogBonusFareLowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdjustFare;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final TextView tvMessage;

  private DialogBonusFareLowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAdjustFare, @NonNull Button btnProceed, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnAdjustFare = btnAdjustFare;
    this.btnProceed = btnProceed;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBonusFareLowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBonusFareLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below does it when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_bonus_fare_low, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBonusFareLowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so it always names the view that broke out of the block;
    // if btn_adjust_fare is missing, neither button nor message lookups that follow are attempted.
    missingId: {
      id = R.id.btn_adjust_fare;
      Button btnAdjustFare = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjustFare == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new DialogBonusFareLowBinding((LinearLayout) rootView, btnAdjustFare, btnProceed,
          tvMessage);
    }
    // Turns the failing ID into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
