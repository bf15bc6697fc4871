/*
 * Binds the v5_item_help_ticket layout: three TextViews and one plain View found under a
 * LinearLayout root. inflate produces the tree and hands it to bind. bind resolves the four ids in
 * a fixed order and builds the binding only when none is missing.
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

public final class V5ItemHelpTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvTicketDate;

  @NonNull
  public final TextView tvTicketTitle;

  @NonNull
  public final View viewIndicator;

  private V5ItemHelpTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRole,
      @NonNull TextView tvTicketDate, @NonNull TextView tvTicketTitle, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.tvRole = tvRole;
    this.tvTicketDate = tvTicketDate;
    this.tvTicketTitle = tvTicketTitle;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemHelpTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemHelpTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so parent only supplies layout params. The view is attached
    // below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v5_item_help_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemHelpTicketBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it naming the first absent view. If
    // tvRole and tvTicketDate are found but tvTicketTitle is not, id ends as R.id.tvTicketTitle.
    missingId: {
      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvTicketDate;
      TextView tvTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketDate == null) {
        break missingId;
      }

      id = R.id.tvTicketTitle;
      TextView tvTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTitle == null) {
        break missingId;
      }

      id = R.id.viewIndicator;
      // viewIndicator is typed as View, so this lookup accepts any view class carrying the id.
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // Any root other than a LinearLayout throws ClassCastException at this cast.
      return new V5ItemHelpTicketBinding((LinearLayout) rootView, tvRole, tvTicketDate,
          tvTicketTitle, viewIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
