/*
 * Binds dialog_tag_personal_business, whose LinearLayout root holds a business row and a personal
 * row, each a LinearLayout, plus three text views. inflate creates the tree and bind resolves the
 * five children by id, in the order of the fields, before building the holder; getRoot returns the
 * root for use as dialog content.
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

public final class DialogTagPersonalBusinessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyBusiness;

  @NonNull
  public final LinearLayout lyPersonal;

  @NonNull
  public final TextView tvBusiness;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPersonal;

  private DialogTagPersonalBusinessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyBusiness, @NonNull LinearLayout lyPersonal,
      @NonNull TextView tvBusiness, @NonNull TextView tvMessage, @NonNull TextView tvPersonal) {
    this.rootView = rootView;
    this.lyBusiness = lyBusiness;
    this.lyPersonal = lyPersonal;
    this.tvBusiness = tvBusiness;
    this.tvMessage = tvMessage;
    this.tvPersonal = tvPersonal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTagPersonalBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTagPersonalBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root, which bind looks inside; attaching is
    // then done by addView, and only when asked.
    View root = inflater.inflate(R.layout.dialog_tag_personal_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTagPersonalBusinessBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup leave the block at once with id set to the child not found.
    missingId: {
      id = R.id.ly_business;
      LinearLayout lyBusiness = ViewBindings.findChildViewById(rootView, id);
      if (lyBusiness == null) {
        break missingId;
      }

      id = R.id.ly_personal;
      LinearLayout lyPersonal = ViewBindings.findChildViewById(rootView, id);
      if (lyPersonal == null) {
        break missingId;
      }

      id = R.id.tv_business;
      TextView tvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvBusiness == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_personal;
      TextView tvPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonal == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view; the cast needs the layout's root element
      // to be a LinearLayout.
      return new DialogTagPersonalBusinessBinding((LinearLayout) rootView, lyBusiness, lyPersonal,
          tvBusiness, tvMessage, tvPersonal);
    }
    // getResourceName gives the id's full resource name, so the exception text names the missing
    // view, for example its tv_message entry if that one was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
