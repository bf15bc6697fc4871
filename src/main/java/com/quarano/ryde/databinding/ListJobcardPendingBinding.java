/*
 * Binds the fourteen required views of a pending job-card row to typed final fields, including a
 * progress bar and an AutofitTextView held in tvPrice. The inflate overloads build the
 * list_jobcard_pending tree and pass it to bind. bind searches for each id in a fixed order and
 * either returns a fully populated binding or throws on the first absent id. Callers read the
 * public fields directly; these are assigned once in the private constructor and never reassigned,
 * so a binding stays tied to the tree it was built from.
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

import me.grantland.widget.AutofitTextView;

public final class ListJobcardPendingBinding implements ViewBinding {
  /**
   * Top view of the row; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvEndLocation;

  @NonNull
  public final LinearLayout lyEnd;

  @NonNull
  public final LinearLayout lyPending;

  @NonNull
  public final LinearLayout lyRydeHire;

  @NonNull
  public final ProgressBar pgbWaiting;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView tvBookingTime;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvJobWaiting;

  /**
   * Typed as AutofitTextView, so the layout must declare that class or a subclass for this id, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvPrice;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView txtBestMatch;

  /**
   * Private, so instances come only from bind, which passes a value for every argument only after
   * each lookup returned non-null.
   */
  private ListJobcardPendingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvEndLocation, @NonNull LinearLayout lyEnd,
      @NonNull LinearLayout lyPending, @NonNull LinearLayout lyRydeHire,
      @NonNull ProgressBar pgbWaiting, @NonNull TextView startDate,
      @NonNull TextView tvBookingTime, @NonNull TextView tvEndLocation,
      @NonNull TextView tvJobWaiting, @NonNull AutofitTextView tvPrice,
      @NonNull TextView tvPriceType, @NonNull TextView tvStartLocation,
      @NonNull TextView tvStartTime, @NonNull TextView txtBestMatch) {
    this.rootView = rootView;
    this.imvEndLocation = imvEndLocation;
    this.lyEnd = lyEnd;
    this.lyPending = lyPending;
    this.lyRydeHire = lyRydeHire;
    this.pgbWaiting = pgbWaiting;
    this.startDate = startDate;
    this.tvBookingTime = tvBookingTime;
    this.tvEndLocation = tvEndLocation;
    this.tvJobWaiting = tvJobWaiting;
    this.tvPrice = tvPrice;
    this.tvPriceType = tvPriceType;
    this.tvStartLocation = tvStartLocation;
    this.tvStartTime = tvStartTime;
    this.txtBestMatch = txtBestMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJobcardPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJobcardPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards means bind always receives the inflated row root
    // rather than the parent; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.list_jobcard_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJobcardPendingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Lookups follow the constructor's parameter order, and id always holds the last attempted id.
    // After a break it therefore names the failing view: a row lacking both ly_pending and tvPrice
    // reports ly_pending, and ly_ryde_hire onward are never searched.
    missingId: {
      id = R.id.imv_end_location;
      ImageView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvEndLocation == null) {
        break missingId;
      }

      id = R.id.ly_end;
      LinearLayout lyEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd == null) {
        break missingId;
      }

      id = R.id.ly_pending;
      LinearLayout lyPending = ViewBindings.findChildViewById(rootView, id);
      if (lyPending == null) {
        break missingId;
      }

      id = R.id.ly_ryde_hire;
      LinearLayout lyRydeHire = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeHire == null) {
        break missingId;
      }

      id = R.id.pgb_waiting;
      ProgressBar pgbWaiting = ViewBindings.findChildViewById(rootView, id);
      if (pgbWaiting == null) {
        break missingId;
      }

      // startDate, tvEndLocation, tvPrice and the other camelCase ids are referenced exactly as
      // named in the layout resource; renaming one there without updating this line stops
      // compilation because R.id would lack the field.
      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.tv_booking_time;
      TextView tvBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTime == null) {
        break missingId;
      }

      id = R.id.tvEndLocation;
      TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tv_job_waiting;
      TextView tvJobWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvJobWaiting == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AutofitTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceType;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tvStartLocation;
      TextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.txt_best_match;
      TextView txtBestMatch = ViewBindings.findChildViewById(rootView, id);
      if (txtBestMatch == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast of the root to
      // LinearLayout is the last check and throws ClassCastException for any other root type.
      return new ListJobcardPendingBinding((LinearLayout) rootView, imvEndLocation, lyEnd,
          lyPending, lyRydeHire, pgbWaiting, startDate, tvBookingTime, tvEndLocation, tvJobWaiting,
          tvPrice, tvPriceType, tvStartLocation, tvStartTime, txtBestMatch);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
