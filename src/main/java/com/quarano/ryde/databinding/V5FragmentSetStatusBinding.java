/*
 * Maps a LinearLayout root's Button, EditText, RecyclerView and TextView children to public final
 * fields. inflate creates the hierarchy and calls bind. bind checks the four ids one after another
 * and builds the holder only when none is null. Since each child is looked up once, a caller
 * reading these fields later sees the views that were present when bind ran.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentSetStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final EditText edtStatus;

  @NonNull
  public final RecyclerView rvStatusTemplate;

  @NonNull
  public final TextView tvCharCount;

  private V5FragmentSetStatusBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull EditText edtStatus, @NonNull RecyclerView rvStatusTemplate,
      @NonNull TextView tvCharCount) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.edtStatus = edtStatus;
    this.rvStatusTemplate = rvStatusTemplate;
    this.tvCharCount = tvCharCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentSetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentSetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached only when asked. With attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.v5_fragment_set_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentSetStatusBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Lookups go btnApply, edtStatus, rvStatusTemplate, tvCharCount, and the first null breaks out
    // with id still set to it. If only tvCharCount is missing, the three earlier lookups succeed
    // and the message names tvCharCount.
    missingId: {
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.edtStatus;
      EditText edtStatus = ViewBindings.findChildViewById(rootView, id);
      if (edtStatus == null) {
        break missingId;
      }

      id = R.id.rvStatusTemplate;
      RecyclerView rvStatusTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvStatusTemplate == null) {
        break missingId;
      }

      id = R.id.tvCharCount;
      TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root is
      // of another type.
      return new V5FragmentSetStatusBinding((LinearLayout) rootView, btnApply, edtStatus,
          rvStatusTemplate, tvCharCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
