/*
 * Gives typed access to the dialog_pax_adjustment layout: a LinearLayout root holding four nested
 * LinearLayouts and four TextViews, named in pairs for one to four. inflate builds the layout and
 * delegates to bind, which looks up all eight children by id and returns a binding only when every
 * one is found. The fields are final and are assigned once in the private constructor. If any
 * child is missing, bind throws a NullPointerException naming the first id that failed.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class DialogPaxAdjustmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four ly fields are distinct LinearLayouts found below the root, not the root itself.
   */
  @NonNull
  public final LinearLayout lyFourPax;

  @NonNull
  public final LinearLayout lyOnePax;

  @NonNull
  public final LinearLayout lyThreePax;

  @NonNull
  public final LinearLayout lyTwoPax;

  @NonNull
  public final TextView tvFourPax;

  @NonNull
  public final TextView tvOnePax;

  @NonNull
  public final TextView tvThreePax;

  @NonNull
  public final TextView tvTwoPax;

  private DialogPaxAdjustmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyFourPax, @NonNull LinearLayout lyOnePax,
      @NonNull LinearLayout lyThreePax, @NonNull LinearLayout lyTwoPax, @NonNull TextView tvFourPax,
      @NonNull TextView tvOnePax, @NonNull TextView tvThreePax, @NonNull TextView tvTwoPax) {
    this.rootView = rootView;
    this.lyFourPax = lyFourPax;
    this.lyOnePax = lyOnePax;
    this.lyThreePax = lyThreePax;
    this.lyTwoPax = lyTwoPax;
    this.tvFourPax = tvFourPax;
    this.tvOnePax = tvOnePax;
    this.tvThreePax = tvThreePax;
    this.tvTwoPax = tvTwoPax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaxAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaxAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, since with true inflate returns the parent instead of the root
    // that bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_pax_adjustment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaxAdjustmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      // Lookups follow the order four, one, three, two within each group (layouts first, then text
      // views), not numeric order; if ly_onePax and ly_twoPax are both absent, the error names
      // ly_onePax.
      id = R.id.ly_fourPax;
      LinearLayout lyFourPax = ViewBindings.findChildViewById(rootView, id);
      if (lyFourPax == null) {
        break missingId;
      }

      id = R.id.ly_onePax;
      LinearLayout lyOnePax = ViewBindings.findChildViewById(rootView, id);
      if (lyOnePax == null) {
        break missingId;
      }

      id = R.id.ly_threePax;
      LinearLayout lyThreePax = ViewBindings.findChildViewById(rootView, id);
      if (lyThreePax == null) {
        break missingId;
      }

      id = R.id.ly_twoPax;
      LinearLayout lyTwoPax = ViewBindings.findChildViewById(rootView, id);
      if (lyTwoPax == null) {
        break missingId;
      }

      // The text views are looked up only after all four layouts are found, so a missing layout is
      // reported even when text views are also missing.
      id = R.id.tv_fourPax;
      TextView tvFourPax = ViewBindings.findChildViewById(rootView, id);
      if (tvFourPax == null) {
        break missingId;
      }

      id = R.id.tv_onePax;
      TextView tvOnePax = ViewBindings.findChildViewById(rootView, id);
      if (tvOnePax == null) {
        break missingId;
      }

      id = R.id.tv_threePax;
      TextView tvThreePax = ViewBindings.findChildViewById(rootView, id);
      if (tvThreePax == null) {
        break missingId;
      }

      id = R.id.tv_twoPax;
      TextView tvTwoPax = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoPax == null) {
        break missingId;
      }

      // Eight arguments of only two types follow the root, so swapping two of the same type still
      // compiles; the order here must match the constructor's parameters.
      return new DialogPaxAdjustmentBinding((LinearLayout) rootView, lyFourPax, lyOnePax,
          lyThreePax, lyTwoPax, tvFourPax, tvOnePax, tvThreePax, tvTwoPax);
    }
    // id holds the failed lookup, e.g. R.id.tv_threePax if that view is absent, giving a message
    // that ends with a name of the form package:id/tv_threePax.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
