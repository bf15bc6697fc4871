/*
 * Holds typed references into the fragment_cancellation_rydeplus layout: a RelativeLayout root
 * plus six required children. These are two buttons, an edit field, a reason RecyclerView, a
 * NestedScrollView and a description text. inflate creates the tree from the layout and calls
 * bind. bind looks up each child in turn and either constructs the binding or throws, naming the
 * first absent id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentCancellationRydeplusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnKeep;

  @NonNull
  public final EditText etCancel;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final NestedScrollView svCancellation;

  @NonNull
  public final TextView tvCancellationDesc;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private FragmentCancellationRydeplusBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnKeep, @NonNull EditText etCancel,
      @NonNull RecyclerView rvReasons, @NonNull NestedScrollView svCancellation,
      @NonNull TextView tvCancellationDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnKeep = btnKeep;
    this.etCancel = etCancel;
    this.rvReasons = rvReasons;
    this.svCancellation = svCancellation;
    this.tvCancellationDesc = tvCancellationDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancellationRydeplusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancellationRydeplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's root and not parent; any
    // attaching follows as a separate addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cancellation_rydeplus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancellationRydeplusBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out to the throw, so the ids after it are never looked up; a
    // missing btn_cancel hides whether btn_keep is present.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_keep;
      Button btnKeep = ViewBindings.findChildViewById(rootView, id);
      if (btnKeep == null) {
        break missingId;
      }

      id = R.id.et_cancel;
      EditText etCancel = ViewBindings.findChildViewById(rootView, id);
      if (etCancel == null) {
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

      // The cast to RelativeLayout happens last, so a wrong root type is reported only when all
      // children exist.
      return new FragmentCancellationRydeplusBinding((RelativeLayout) rootView, btnCancel, btnKeep,
          etCancel, rvReasons, svCancellation, tvCancellationDesc);
    }
    // id names the failed lookup; with btn_keep missing, for instance, the message ends in
    // :id/btn_keep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
