/*
 * Binds the layout_message_send view tree, giving callers direct, typed access to one card, two
 * image views and four text views beneath a LinearLayout root. Inflation and binding are split.
 * The inflate overloads only create and optionally attach the views, while bind does all the
 * lookups and builds the instance through the private constructor. Bind either returns a binding
 * whose every field is non-null, or it throws, so no partly filled binding is ever handed out.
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

import com.quarano.ryde.R;

public final class LayoutMessageSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView imCheck;

  @NonNull
  public final ImageView tvImageBody;

  @NonNull
  public final TextView tvLostFoundExpire;

  @NonNull
  public final TextView tvLostFoundExpireDescription;

  @NonNull
  public final TextView tvMessageBody;

  @NonNull
  public final TextView tvTime;

  private LayoutMessageSendBinding(@NonNull LinearLayout rootView, @NonNull CardView cvImage,
      @NonNull ImageView imCheck, @NonNull ImageView tvImageBody,
      @NonNull TextView tvLostFoundExpire, @NonNull TextView tvLostFoundExpireDescription,
      @NonNull TextView tvMessageBody, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.imCheck = imCheck;
    this.tvImageBody = tvImageBody;
    this.tvLostFoundExpire = tvLostFoundExpire;
    this.tvLostFoundExpireDescription = tvLostFoundExpireDescription;
    this.tvMessageBody = tvMessageBody;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand inflates without a parent, so the root is detached and its layout params are
    // not set from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.layout_message_send, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and it throws a
      // NullPointerException if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageSendBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // Each lookup is checked right after it runs. The first null sets id and leaves the block, so
    // later lookups are skipped.
    missingId: {
      CardView cvImage = ViewBindings.findChildViewById(rootView, R.id.cv_image);
      if (cvImage == null) {
        id = R.id.cv_image;
        break missingId;
      }

      ImageView imCheck = ViewBindings.findChildViewById(rootView, R.id.im_check);
      if (imCheck == null) {
        id = R.id.im_check;
        break missingId;
      }

      // The lookup is generic, so the declared ImageView type is what the found view is cast to. A
      // view of another type under this ID would fail with ClassCastException, not with the
      // missing-view error.
      ImageView tvImageBody = ViewBindings.findChildViewById(rootView, R.id.tv_image_body);
      if (tvImageBody == null) {
        id = R.id.tv_image_body;
        break missingId;
      }

      TextView tvLostFoundExpire = ViewBindings.findChildViewById(rootView, R.id.tv_lost_found_expire);
      if (tvLostFoundExpire == null) {
        id = R.id.tv_lost_found_expire;
        break missingId;
      }

      TextView tvLostFoundExpireDescription = ViewBindings.findChildViewById(rootView, R.id.tv_lost_found_expire_description);
      if (tvLostFoundExpireDescription == null) {
        id = R.id.tv_lost_found_expire_description;
        break missingId;
      }

      TextView tvMessageBody = ViewBindings.findChildViewById(rootView, R.id.tv_message_body);
      if (tvMessageBody == null) {
        id = R.id.tv_message_body;
        break missingId;
      }

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      // All seven children have been found by this point. The root is cast to LinearLayout only
      // now, and the view references are handed to the constructor in field order.
      return new LayoutMessageSendBinding((LinearLayout) rootView, cvImage, imCheck, tvImageBody,
          tvLostFoundExpire, tvLostFoundExpireDescription, tvMessageBody, tvTime);
    }
    // The integer ID is converted to its resource name so the exception message names the first
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
