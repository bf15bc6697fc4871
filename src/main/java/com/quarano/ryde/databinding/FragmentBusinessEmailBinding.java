/*
 * Binds the fragment_business_email layout, which exposes one Button besides its root. inflate
 * creates the tree without attaching it and calls bind. bind either returns the holder or, when
 * btn_set_up is absent, throws a NullPointerException naming that ID.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentBusinessEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSetUp;

  private FragmentBusinessEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btnSetUp) {
    this.rootView = rootView;
    this.btnSetUp = btnSetUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_business_email, parent, false);
    // A true flag with a null parent makes addView run on null and throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_set_up;
      Button btnSetUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSetUp == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentBusinessEmailBinding((LinearLayout) rootView, btnSetUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
