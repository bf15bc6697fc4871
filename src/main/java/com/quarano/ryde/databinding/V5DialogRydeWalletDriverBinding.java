/*
 * Gives typed access to the views of the v5_dialog_ryde_wallet_driver layout: one button and eight
 * TextViews. Both inflate overloads create the layout and hand its root to bind. bind looks up all
 * nine ids in a set order, stops with an exception at the first one it cannot find, and builds an
 * instance only when every lookup succeeds. The fields are final, so a binding keeps the views it
 * found at bind time even if the hierarchy is later changed.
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

public final class V5DialogRydeWalletDriverBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView txtFour;

  @NonNull
  public final TextView txtFourTitle;

  @NonNull
  public final TextView txtOne;

  @NonNull
  public final TextView txtOneTitle;

  @NonNull
  public final TextView txtThree;

  @NonNull
  public final TextView txtThreeTitle;

  @NonNull
  public final TextView txtTwo;

  @NonNull
  public final TextView txtTwoTitle;

  /**
   * Private, so instances come only from bind, after each of the nine views has been found.
   */
  private V5DialogRydeWalletDriverBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView txtFour, @NonNull TextView txtFourTitle, @NonNull TextView txtOne,
      @NonNull TextView txtOneTitle, @NonNull TextView txtThree, @NonNull TextView txtThreeTitle,
      @NonNull TextView txtTwo, @NonNull TextView txtTwoTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.txtFour = txtFour;
    this.txtFourTitle = txtFourTitle;
    this.txtOne = txtOne;
    this.txtOneTitle = txtOneTitle;
    this.txtThree = txtThree;
    this.txtThreeTitle = txtThreeTitle;
    this.txtTwo = txtTwo;
    this.txtTwoTitle = txtTwoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5DialogRydeWalletDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5DialogRydeWalletDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only in the explicit addView below,
    // after LayoutParams have been set from the parent.
    View root = inflater.inflate(R.layout.v5_dialog_ryde_wallet_driver, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5DialogRydeWalletDriverBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The ids are checked in field-name order, not by the number in their names: btn_ok, txt_four,
    // txt_four_title, txt_one, txt_one_title, txt_three, txt_three_title, txt_two, txt_two_title.
    // So if txt_one and txt_two are both missing, the error names txt_one, and if txt_four and
    // txt_one are both missing, it names txt_four.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.txt_four;
      TextView txtFour = ViewBindings.findChildViewById(rootView, id);
      if (txtFour == null) {
        break missingId;
      }

      id = R.id.txt_four_title;
      TextView txtFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFourTitle == null) {
        break missingId;
      }

      id = R.id.txt_one;
      TextView txtOne = ViewBindings.findChildViewById(rootView, id);
      if (txtOne == null) {
        break missingId;
      }

      id = R.id.txt_one_title;
      TextView txtOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOneTitle == null) {
        break missingId;
      }

      id = R.id.txt_three;
      TextView txtThree = ViewBindings.findChildViewById(rootView, id);
      if (txtThree == null) {
        break missingId;
      }

      id = R.id.txt_three_title;
      TextView txtThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtThreeTitle == null) {
        break missingId;
      }

      id = R.id.txt_two;
      TextView txtTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTwo == null) {
        break missingId;
      }

      id = R.id.txt_two_title;
      TextView txtTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTwoTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout, even when
      // all nine children were found.
      return new V5DialogRydeWalletDriverBinding((LinearLayout) rootView, btnOk, txtFour,
          txtFourTitle, txtOne, txtOneTitle, txtThree, txtThreeTitle, txtTwo, txtTwoTitle);
    }
    // getResourceName gives the full package:type/entry name of the failing id, which is more
    // useful in a crash report than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
