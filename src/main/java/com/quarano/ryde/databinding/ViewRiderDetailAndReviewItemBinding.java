/*
 * Binds the view_rider_detail_and_review_item layout, exposing its root LinearLayout, a
 * RoundedImageView avatar, a StarSmallView and four TextViews. The inflate overloads inflate the
 * layout and pass the root to bind, and an already inflated tree can go to bind directly. bind
 * resolves each child by resource id in a fixed order and throws on the first one that is absent,
 * so the private constructor only ever receives non-null views.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;
import com.galvedex.ryde.ui.component.StarSmallView;

public final class ViewRiderDetailAndReviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView circularImageProfileAvatar;

  /**
   * Typed as StarSmallView, so the view found under ratingbarPink has to be of that type for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final StarSmallView ratingbarPink;

  @NonNull
  public final TextView txtCancelled;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  /**
   * Private, leaving bind, after its null checks, as the only route to a new instance.
   */
  private ViewRiderDetailAndReviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView circularImageProfileAvatar, @NonNull StarSmallView ratingbarPink,
      @NonNull TextView txtCancelled, @NonNull TextView txtComment, @NonNull TextView txtDate,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.circularImageProfileAvatar = circularImageProfileAvatar;
    this.ratingbarPink = ratingbarPink;
    this.txtCancelled = txtCancelled;
    this.txtComment = txtComment;
    this.txtDate = txtDate;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRiderDetailAndReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRiderDetailAndReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, and attaching is left to the guarded
    // addView, so attachToParent set to true needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_rider_detail_and_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRiderDetailAndReviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so at a break id names the missing view; the
    // avatar is checked first and txtName last, which decides which id is reported when several
    // are missing.
    missingId: {
      id = R.id.circularImageProfileAvatar;
      RoundedImageView circularImageProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (circularImageProfileAvatar == null) {
        break missingId;
      }

      id = R.id.ratingbarPink;
      // findChildViewById returns a type inferred from this assignment, so a view with this id of
      // another class throws ClassCastException instead of counting as missing.
      StarSmallView ratingbarPink = ViewBindings.findChildViewById(rootView, id);
      if (ratingbarPink == null) {
        break missingId;
      }

      id = R.id.txtCancelled;
      TextView txtCancelled = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelled == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout ties this binding to trees whose top view is a
      // LinearLayout.
      return new ViewRiderDetailAndReviewItemBinding((LinearLayout) rootView,
          circularImageProfileAvatar, ratingbarPink, txtCancelled, txtComment, txtDate, txtName);
    }
    // For a tree without txtComment, the message would end in id/txtComment, the entry part of the
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
