/*
 * Wraps the fragment_opt_in_success layout, whose only bound child is a booking button. inflate
 * builds the tree and passes the root to bind, which throws if btn_book is absent and otherwise
 * creates the binding, so both fields are always set.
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

public final class FragmentOptInSuccessBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; any other root type throws ClassCastException
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBook;

  private FragmentOptInSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnBook) {
    this.rootView = rootView;
    this.btnBook = btnBook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptInSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptInSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_opt_in_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptInSuccessBinding bind(@NonNull View rootView) {
    // The required view is looked up; if missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_book;
      Button btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      return new FragmentOptInSuccessBinding((LinearLayout) rootView, btnBook);
    }
    // With a single lookup, id can only be R.id.btn_book here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
