/*
 * Binds a layout with a LinearLayout root and six required descendant views found by id, plus
 * lyRydechat, which is the root itself. inflate builds the tree, attaches it to a parent only on
 * request, and calls bind. bind returns a complete instance or throws a NullPointerException
 * naming the first id whose lookup returned null.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentRydechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LinearLayout lyChatbox;

  @NonNull
  public final RelativeLayout lyCheckTripdetail;

  /**
   * Holds the same object as rootView; bind takes it from the root instead of searching by id.
   */
  @NonNull
  public final LinearLayout lyRydechat;

  @NonNull
  public final RecyclerView recyclerMessage;

  private V5FragmentRydechatBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCamera,
      @NonNull ImageView btnSend, @NonNull EditText etMessage, @NonNull LinearLayout lyChatbox,
      @NonNull RelativeLayout lyCheckTripdetail, @NonNull LinearLayout lyRydechat,
      @NonNull RecyclerView recyclerMessage) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.lyChatbox = lyChatbox;
    this.lyCheckTripdetail = lyCheckTripdetail;
    this.lyRydechat = lyRydechat;
    this.recyclerMessage = recyclerMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentRydechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentRydechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout parameters for that parent; attaching
    // is left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_fragment_rydechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentRydechatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The order is btn_camera, btn_send, et_message, ly_chatbox, ly_check_tripdetail, then
    // recycler_message; a missing et_message is reported even if recycler_message is missing too.
    missingId: {
      id = R.id.btn_camera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.ly_chatbox;
      LinearLayout lyChatbox = ViewBindings.findChildViewById(rootView, id);
      if (lyChatbox == null) {
        break missingId;
      }

      id = R.id.ly_check_tripdetail;
      RelativeLayout lyCheckTripdetail = ViewBindings.findChildViewById(rootView, id);
      if (lyCheckTripdetail == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own view is obtained by
      // casting. id is not updated here because this step cannot yield null; it can only fail with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout lyRydechat = (LinearLayout) rootView;

      id = R.id.recycler_message;
      RecyclerView recyclerMessage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMessage == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new V5FragmentRydechatBinding((LinearLayout) rootView, btnCamera, btnSend, etMessage,
          lyChatbox, lyCheckTripdetail, lyRydechat, recyclerMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
