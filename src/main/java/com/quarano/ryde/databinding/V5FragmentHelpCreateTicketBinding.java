/*
 * Gives typed access to the help create-ticket screen under a RelativeLayout root. inflate builds
 * the layout and passes its root to bind. bind looks up eight required child views in a fixed
 * order: a button, four layout containers, a RecyclerView and two text views. If all are found,
 * bind stores them in an immutable holder. If any is missing, it throws at the first gap, so no
 * caller sees a partly bound screen.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentHelpCreateTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * A RelativeLayout like the root, but a separate child found by its own id; it is not the same
   * object as getRoot().
   */
  @NonNull
  public final RelativeLayout lyContactDriver;

  @NonNull
  public final LinearLayout lyContactDriverTooltip;

  @NonNull
  public final LinearLayout lySubmit;

  @NonNull
  public final LinearLayout lyTransparent;

  @NonNull
  public final RecyclerView recyclerCreateTicket;

  @NonNull
  public final TextView tvContactDriverTooltip;

  @NonNull
  public final TextView tvHelpContactDriver;

  private V5FragmentHelpCreateTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull RelativeLayout lyContactDriver,
      @NonNull LinearLayout lyContactDriverTooltip, @NonNull LinearLayout lySubmit,
      @NonNull LinearLayout lyTransparent, @NonNull RecyclerView recyclerCreateTicket,
      @NonNull TextView tvContactDriverTooltip, @NonNull TextView tvHelpContactDriver) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.lyContactDriver = lyContactDriver;
    this.lyContactDriverTooltip = lyContactDriverTooltip;
    this.lySubmit = lySubmit;
    this.lyTransparent = lyTransparent;
    this.recyclerCreateTicket = recyclerCreateTicket;
    this.tvContactDriverTooltip = tvContactDriverTooltip;
    this.tvHelpContactDriver = tvHelpContactDriver;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentHelpCreateTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentHelpCreateTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the RelativeLayout root rather than parent;
    // parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.v5_fragment_help_create_ticket, parent, false);
    // attachToParent true with a null parent fails at addView, so attaching needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentHelpCreateTicketBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow the order of the fields. If ly_submit and tv_help_contact_driver are both
      // missing, the error names ly_submit, because the break skips everything after the first
      // null.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ly_contact_driver;
      // The found view is cast to RelativeLayout on assignment, so another view type under
      // ly_contact_driver throws ClassCastException here rather than a missing-view error.
      RelativeLayout lyContactDriver = ViewBindings.findChildViewById(rootView, id);
      if (lyContactDriver == null) {
        break missingId;
      }

      id = R.id.ly_contact_driver_tooltip;
      LinearLayout lyContactDriverTooltip = ViewBindings.findChildViewById(rootView, id);
      if (lyContactDriverTooltip == null) {
        break missingId;
      }

      id = R.id.ly_submit;
      LinearLayout lySubmit = ViewBindings.findChildViewById(rootView, id);
      if (lySubmit == null) {
        break missingId;
      }

      id = R.id.ly_transparent;
      LinearLayout lyTransparent = ViewBindings.findChildViewById(rootView, id);
      if (lyTransparent == null) {
        break missingId;
      }

      id = R.id.recycler_create_ticket;
      // The view under recycler_create_ticket must be a RecyclerView; being found by id alone is
      // not enough.
      RecyclerView recyclerCreateTicket = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCreateTicket == null) {
        break missingId;
      }

      id = R.id.tv_contact_driver_tooltip;
      TextView tvContactDriverTooltip = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDriverTooltip == null) {
        break missingId;
      }

      id = R.id.tv_help_contact_driver;
      TextView tvHelpContactDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpContactDriver == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point; the root itself must be a RelativeLayout or
      // this cast fails.
      return new V5FragmentHelpCreateTicketBinding((RelativeLayout) rootView, btnSubmit,
          lyContactDriver, lyContactDriverTooltip, lySubmit, lyTransparent, recyclerCreateTicket,
          tvContactDriverTooltip, tvHelpContactDriver);
    }
    // id holds the lookup that failed, so the message ends with that view's name, for example
    // "id/ly_submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
