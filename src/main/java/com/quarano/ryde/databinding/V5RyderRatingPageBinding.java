/*
 * Binds layout v5_ryder_rating_page, which has sixteen required children, including a StarBigView,
 * a RoundedImageView, a RadioGroup and three RadioButtons, plus the LinearLayout root. The layout
 * is inflated unattached, added to the parent if asked, and then passed to bind. bind resolves all
 * sixteen IDs in the same order as the fields and builds a holder whose references never change,
 * or throws NullPointerException naming the first absent ID.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;
import com.galvedex.ryde.ui.component.StarBigView;

public final class V5RyderRatingPageBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button btnSubmit;

  @NonNull public final EditText etTipAmount;

  @NonNull public final RoundedImageView imvProfile;

  @NonNull public final LinearLayout lyTip;

  /**
   * radioValues and the rbTip buttons are bound as separate fields. bind checks only that each ID
   * exists somewhere under the root, not that the buttons sit inside this group.
   */
  @NonNull public final RadioGroup radioValues;

  /**
   * bind only finds and casts this view and calls nothing on it.
   */
  @NonNull public final StarBigView ratingBigView;

  @NonNull public final RadioButton rbTip1;

  @NonNull public final RadioButton rbTip2;

  @NonNull public final RadioButton rbTip3;

  @NonNull public final EditText reviewText;

  @NonNull public final TextView tv1Star;

  @NonNull public final TextView tvCharacters;

  @NonNull public final TextView tvError;

  @NonNull public final TextView tvHowWasDriver;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvTipTittle;

  /**
   * Takes seventeen views in a fixed positional order. Many share a type (three RadioButtons, two
   * EditTexts, six TextViews), so swapping two same-typed arguments in the call from bind would
   * still compile and would wire the wrong fields.
   */
  private V5RyderRatingPageBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etTipAmount, @NonNull RoundedImageView imvProfile,
      @NonNull LinearLayout lyTip, @NonNull RadioGroup radioValues,
      @NonNull StarBigView ratingBigView, @NonNull RadioButton rbTip1, @NonNull RadioButton rbTip2,
      @NonNull RadioButton rbTip3, @NonNull EditText reviewText, @NonNull TextView tv1Star,
      @NonNull TextView tvCharacters, @NonNull TextView tvError, @NonNull TextView tvHowWasDriver,
      @NonNull TextView tvName, @NonNull TextView tvTipTittle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etTipAmount = etTipAmount;
    this.imvProfile = imvProfile;
    this.lyTip = lyTip;
    this.radioValues = radioValues;
    this.ratingBigView = ratingBigView;
    this.rbTip1 = rbTip1;
    this.rbTip2 = rbTip2;
    this.rbTip3 = rbTip3;
    this.reviewText = reviewText;
    this.tv1Star = tv1Star;
    this.tvCharacters = tvCharacters;
    this.tvError = tvError;
    this.tvHowWasDriver = tvHowWasDriver;
    this.tvName = tvName;
    this.tvTipTittle = tvTipTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5RyderRatingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5RyderRatingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the return value stays the inflated root. The parent, when non-null, only
    // provides layout params for it.
    View root = inflater.inflate(R.layout.v5_ryder_rating_page, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5RyderRatingPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported. With both btnSubmit and tv_error absent, the
      // block breaks on this first step and the message names btnSubmit.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_tip_amount;
      EditText etTipAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTipAmount == null) {
        break missingId;
      }

      id = R.id.imv_profile;
      // The generic lookup casts to RoundedImageView, so a plain ImageView with this ID fails with
      // ClassCastException rather than the missing-view error.
      RoundedImageView imvProfile = ViewBindings.findChildViewById(rootView, id);
      if (imvProfile == null) {
        break missingId;
      }

      id = R.id.ly_tip;
      LinearLayout lyTip = ViewBindings.findChildViewById(rootView, id);
      if (lyTip == null) {
        break missingId;
      }

      id = R.id.radio_values;
      RadioGroup radioValues = ViewBindings.findChildViewById(rootView, id);
      if (radioValues == null) {
        break missingId;
      }

      id = R.id.ratingBigView;
      StarBigView ratingBigView = ViewBindings.findChildViewById(rootView, id);
      if (ratingBigView == null) {
        break missingId;
      }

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

      id = R.id.reviewText;
      EditText reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.tv_1_star;
      TextView tv1Star = ViewBindings.findChildViewById(rootView, id);
      if (tv1Star == null) {
        break missingId;
      }

      id = R.id.tv_characters;
      TextView tvCharacters = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacters == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_how_was_driver;
      TextView tvHowWasDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvHowWasDriver == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip_tittle;
      TextView tvTipTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTittle == null) {
        break missingId;
      }

      // Every local here passed its null check, so the constructor receives sixteen non-null
      // children. The root is either cast to a LinearLayout or throws ClassCastException.
      return new V5RyderRatingPageBinding((LinearLayout) rootView, btnSubmit, etTipAmount,
          imvProfile, lyTip, radioValues, ratingBigView, rbTip1, rbTip2, rbTip3, reviewText, tv1Star,
          tvCharacters, tvError, tvHowWasDriver, tvName, tvTipTittle);
    }
    // This is reached only through a break. The resource name, of the form package:id/entry, makes
    // the message readable where the raw integer ID would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
