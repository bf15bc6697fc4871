/*
 * Holds typed references to the fifteen child views of the layout
 * R.layout.v5_layout_ryde_send_start_end, whose root is a RelativeLayout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads end in bind, which looks up every child
 * by id in a fixed order and builds the object only when all of them are found. The first missing
 * view stops the lookup and surfaces as a NullPointerException naming its resource, so the layout
 * file and this class must keep the same ids. The fields are final, so one binding stays tied to
 * one inflated view tree.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.customui.RepeatGrayCircleBackground;

public final class V5LayoutRydeSendStartEndBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * RelativeLayout so callers get the concrete type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RepeatGrayCircleBackground circles;

  @NonNull
  public final ImageView end;

  @NonNull
  public final LinearLayout endLocation;

  @NonNull
  public final ImageView imvEndEdit;

  @NonNull
  public final ImageView imvStartEdit;

  @NonNull
  public final LinearLayout lyReceiver;

  @NonNull
  public final LinearLayout lySender;

  @NonNull
  public final ImageView start;

  @NonNull
  public final LinearLayout startLocation;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEndFloor;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartFloor;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * argument has been found non-null.
   */
  private V5LayoutRydeSendStartEndBinding(@NonNull RelativeLayout rootView,
      @NonNull RepeatGrayCircleBackground circles, @NonNull ImageView end,
      @NonNull LinearLayout endLocation, @NonNull ImageView imvEndEdit,
      @NonNull ImageView imvStartEdit, @NonNull LinearLayout lyReceiver,
      @NonNull LinearLayout lySender, @NonNull ImageView start,
      @NonNull LinearLayout startLocation, @NonNull TextView tvEnd,
      @NonNull TextView tvEndFloor, @NonNull TextView tvReceiver, @NonNull TextView tvSender,
      @NonNull TextView tvStart, @NonNull TextView tvStartFloor) {
    this.rootView = rootView;
    this.circles = circles;
    this.end = end;
    this.endLocation = endLocation;
    this.imvEndEdit = imvEndEdit;
    this.imvStartEdit = imvStartEdit;
    this.lyReceiver = lyReceiver;
    this.lySender = lySender;
    this.start = start;
    this.startLocation = startLocation;
    this.tvEnd = tvEnd;
    this.tvEndFloor = tvEndFloor;
    this.tvReceiver = tvReceiver;
    this.tvSender = tvSender;
    this.tvStart = tvStart;
    this.tvStartFloor = tvStartFloor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutRydeSendStartEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5LayoutRydeSendStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but passing false lets the inflater build LayoutParams that suit the
    // parent's type, while the attach step is left to the explicit addView below.
    View root = inflater.inflate(R.layout.v5_layout_ryde_send_start_end, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5LayoutRydeSendStartEndBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that view's id,
    // so the code after the block can name the missing view; on success the method returns from
    // inside the block.
    missingId: {
      // The lookup order decides which id is reported: if both end and tv_start are missing, the
      // message names end because it is checked first.
      id = R.id.circles;
      RepeatGrayCircleBackground circles = ViewBindings.findChildViewById(rootView, id);
      if (circles == null) {
        break missingId;
      }

      id = R.id.end;
      ImageView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.end_location;
      LinearLayout endLocation = ViewBindings.findChildViewById(rootView, id);
      if (endLocation == null) {
        break missingId;
      }

      id = R.id.imv_end_edit;
      ImageView imvEndEdit = ViewBindings.findChildViewById(rootView, id);
      if (imvEndEdit == null) {
        break missingId;
      }

      id = R.id.imv_start_edit;
      ImageView imvStartEdit = ViewBindings.findChildViewById(rootView, id);
      if (imvStartEdit == null) {
        break missingId;
      }

      id = R.id.ly_receiver;
      LinearLayout lyReceiver = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver == null) {
        break missingId;
      }

      id = R.id.ly_sender;
      LinearLayout lySender = ViewBindings.findChildViewById(rootView, id);
      if (lySender == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_location;
      LinearLayout startLocation = ViewBindings.findChildViewById(rootView, id);
      if (startLocation == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_end_floor;
      TextView tvEndFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvEndFloor == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_floor;
      TextView tvStartFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvStartFloor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, for example when
      // bind is given a view inflated from a different layout that happens to share these ids.
      return new V5LayoutRydeSendStartEndBinding((RelativeLayout) rootView, circles, end,
          endLocation, imvEndEdit, imvStartEdit, lyReceiver, lySender, start, startLocation, tvEnd,
          tvEndFloor, tvReceiver, tvSender, tvStart, tvStartFloor);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view in the layout rather than giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
