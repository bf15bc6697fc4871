/*
 * Gives typed access to the eleven child views of the dialog_match_found layout under a
 * LinearLayout root: a CardView, a plain View, two RoundedImageViews from the roundedimageview
 * library, an ImageView and six TextViews. inflate builds the layout and passes the root to bind.
 * bind finds each child by id in a fixed order and, only when all are found, passes them to the
 * private constructor, which stores them in final fields. If any is missing, the caller gets a
 * NullPointerException naming the first such id instead of a binding.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;

public final class DialogMatchFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cv;

  /**
   * Typed as plain View, so any view with id divider_top satisfies the lookup.
   */
  @NonNull
  public final View dividerTop;

  /**
   * findChildViewById is generic, so the cast to RoundedImageView happens at assignment; a view of
   * another type under imv_car_photo throws ClassCastException rather than reaching the null
   * check.
   */
  @NonNull
  public final RoundedImageView imvCarPhoto;

  @NonNull
  public final RoundedImageView imvDriverAvatar;

  @NonNull
  public final ImageView imvNext;

  @NonNull
  public final TextView tvCarMake;

  @NonNull
  public final TextView tvCarPlate;

  @NonNull
  public final TextView tvDriverEta;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final TextView tvPriceType;

  private DialogMatchFoundBinding(@NonNull LinearLayout rootView, @NonNull CardView cv,
      @NonNull View dividerTop, @NonNull RoundedImageView imvCarPhoto,
      @NonNull RoundedImageView imvDriverAvatar, @NonNull ImageView imvNext,
      @NonNull TextView tvCarMake, @NonNull TextView tvCarPlate, @NonNull TextView tvDriverEta,
      @NonNull TextView tvDriverName, @NonNull TextView tvMatchTitle,
      @NonNull TextView tvPriceType) {
    this.rootView = rootView;
    this.cv = cv;
    this.dividerTop = dividerTop;
    this.imvCarPhoto = imvCarPhoto;
    this.imvDriverAvatar = imvDriverAvatar;
    this.imvNext = imvNext;
    this.tvCarMake = tvCarMake;
    this.tvCarPlate = tvCarPlate;
    this.tvDriverEta = tvDriverEta;
    this.tvDriverName = tvDriverName;
    this.tvMatchTitle = tvMatchTitle;
    this.tvPriceType = tvPriceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here: with true, inflate would return the parent, not the root that
    // bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_match_found, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchFoundBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      // Checks run cv, divider_top, imv_car_photo, imv_driver_avatar, imv_next, tv_car_make,
      // tv_car_plate, tv_driver_eta, tv_driver_name, tv_match_title, tv_priceType; if both
      // imv_next and tv_car_plate are absent, the error names imv_next.
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.imv_car_photo;
      RoundedImageView imvCarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvCarPhoto == null) {
        break missingId;
      }

      id = R.id.imv_driver_avatar;
      RoundedImageView imvDriverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvDriverAvatar == null) {
        break missingId;
      }

      id = R.id.imv_next;
      ImageView imvNext = ViewBindings.findChildViewById(rootView, id);
      if (imvNext == null) {
        break missingId;
      }

      id = R.id.tv_car_make;
      TextView tvCarMake = ViewBindings.findChildViewById(rootView, id);
      if (tvCarMake == null) {
        break missingId;
      }

      id = R.id.tv_car_plate;
      TextView tvCarPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvCarPlate == null) {
        break missingId;
      }

      id = R.id.tv_driver_eta;
      TextView tvDriverEta = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverEta == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_match_title;
      TextView tvMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      // This id uses mixed case, tv_priceType, and the R field must match that spelling exactly.
      id = R.id.tv_priceType;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      // Six arguments are TextViews, so swapping two of them still compiles; their order must
      // match the constructor's parameter order, or fields point at the wrong views.
      return new DialogMatchFoundBinding((LinearLayout) rootView, cv, dividerTop, imvCarPhoto,
          imvDriverAvatar, imvNext, tvCarMake, tvCarPlate, tvDriverEta, tvDriverName, tvMatchTitle,
          tvPriceType);
    }
    // id holds the failed lookup, turned into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
