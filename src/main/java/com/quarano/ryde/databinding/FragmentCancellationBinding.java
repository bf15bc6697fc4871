/*
 * Binds the cancellation screen's layout, whose root is a RelativeLayout, and exposes ten required
 * child views as final fields. These include three buttons, an edit box, a reason list and a
 * scroll container. Instances come from inflate, which builds the tree from fragment_cancellation
 * and passes it on, or from bind on an existing tree. bind returns only when every child is
 * present; otherwise it throws and names the first missing id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentCancellationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOne;

  @NonNull
  public final Button btnThree;

  @NonNull
  public final Button btnTwo;

  @NonNull
  public final EditText etCancel;

  @NonNull
  public final LinearLayout lyPlatformFee;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final NestedScrollView svCancellation;

  @NonNull
  public final TextView tvCancellationDesc;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvFee;

  /**
   * Reachable only from bind, so every stored reference has already been checked for null and the
   * fields never change afterwards.
   */
  private FragmentCancellationBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOne,
      @NonNull Button btnThree, @NonNull Button btnTwo, @NonNull EditText etCancel,
      @NonNull LinearLayout lyPlatformFee, @NonNull RecyclerView rvReasons,
      @NonNull NestedScrollView svCancellation, @NonNull TextView tvCancellationDesc,
      @NonNull TextView tvCurrency, @NonNull TextView tvFee) {
    this.rootView = rootView;
    this.btnOne = btnOne;
    this.btnThree = btnThree;
    this.btnTwo = btnTwo;
    this.etCancel = etCancel;
    this.lyPlatformFee = lyPlatformFee;
    this.rvReasons = rvReasons;
    this.svCancellation = svCancellation;
    this.tvCancellationDesc = tvCancellationDesc;
    this.tvCurrency = tvCurrency;
    this.tvFee = tvFee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which bind
    // needs; parent, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_cancellation, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancellationBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The three buttons are checked in the order one, three, two, so if btn_two and btn_three are
    // both absent, the error names btn_three.
    missingId: {
      id = R.id.btn_one;
      Button btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_three;
      Button btnThree = ViewBindings.findChildViewById(rootView, id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.btn_two;
      Button btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.et_cancel;
      EditText etCancel = ViewBindings.findChildViewById(rootView, id);
      if (etCancel == null) {
        break missingId;
      }

      id = R.id.ly_platform_fee;
      LinearLayout lyPlatformFee = ViewBindings.findChildViewById(rootView, id);
      if (lyPlatformFee == null) {
        break missingId;
      }

      id = R.id.rv_reasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      id = R.id.sv_cancellation;
      NestedScrollView svCancellation = ViewBindings.findChildViewById(rootView, id);
      if (svCancellation == null) {
        break missingId;
      }

      id = R.id.tv_cancellation_desc;
      TextView tvCancellationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationDesc == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      // The cast happens after all ten lookups; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new FragmentCancellationBinding((RelativeLayout) rootView, btnOne, btnThree, btnTwo,
          etCancel, lyPlatformFee, rvReasons, svCancellation, tvCancellationDesc, tvCurrency, tvFee);
    }
    // Reached only through a break, with id set to the lookup that returned null; the resource
    // name in the message shows which view to look for in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
