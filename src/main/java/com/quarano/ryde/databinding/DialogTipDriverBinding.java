/*
 * Binds dialog_tip_driver: a LinearLayout root with a LoadingButton for confirm, an EditText for
 * the amount, a RadioGroup, three RadioButtons, and error and title text views. inflate builds the
 * tree and hands the root to bind, which finds the eight children by id in field order, stopping
 * at the first one absent, and only then constructs the holder, so every field is non-null.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kusu.loadingbutton.LoadingButton;
import com.quarano.ryde.R;

public final class DialogTipDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButton btnConfirm;

  @NonNull
  public final EditText etTipAmount;

  @NonNull
  public final RadioGroup radioValues;

  @NonNull
  public final RadioButton rbTip1;

  @NonNull
  public final RadioButton rbTip2;

  @NonNull
  public final RadioButton rbTip3;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  private DialogTipDriverBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButton btnConfirm, @NonNull EditText etTipAmount,
      @NonNull RadioGroup radioValues, @NonNull RadioButton rbTip1, @NonNull RadioButton rbTip2,
      @NonNull RadioButton rbTip3, @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etTipAmount = etTipAmount;
    this.radioValues = radioValues;
    this.rbTip1 = rbTip1;
    this.rbTip2 = rbTip2;
    this.rbTip3 = rbTip3;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root, not the parent, so bind searches the
    // inflated tree; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_tip_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipDriverBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it still holds the id that failed.
    missingId: {
      id = R.id.btn_confirm;
      LoadingButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_tip_amount;
      EditText etTipAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTipAmount == null) {
        break missingId;
      }

      id = R.id.radio_values;
      RadioGroup radioValues = ViewBindings.findChildViewById(rootView, id);
      if (radioValues == null) {
        break missingId;
      }

      // The three radio buttons are found by searching from rootView, not from radioValues, so
      // they bind wherever they sit under the root.
      id = R.id.rb_tip_1;
      RadioButton rbTip1 = ViewBindings.findChildViewById(rootView, id);
      if (rbTip1 == null) {
        break missingId;
      }

      id = R.id.rb_tip_2;
      RadioButton rbTip2 = ViewBindings.findChildViewById(rootView, id);
      if (rbTip2 == null) {
        break missingId;
      }

      id = R.id.rb_tip_3;
      RadioButton rbTip3 = ViewBindings.findChildViewById(rootView, id);
      if (rbTip3 == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all eight views found; the cast requires a LinearLayout root element.
      return new DialogTipDriverBinding((LinearLayout) rootView, btnConfirm, etTipAmount,
          radioValues, rbTip1, rbTip2, rbTip3, tvError, tvTitle);
    }
    // With et_tip_amount absent, for example, the search stops there and this names et_tip_amount,
    // not a later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
