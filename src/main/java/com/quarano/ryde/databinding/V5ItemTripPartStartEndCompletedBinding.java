/*
 * Gives typed access to four views inside a layout whose root is a LinearLayout: an ImageButton, a
 * StarSmallView, a nested LinearLayout and a TextView. inflate builds the view tree and passes it
 * to bind, and bind can also be used on an existing tree. bind fails with a NullPointerException
 * naming the first id it cannot find, and constructs the object only once all four are present.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.component.StarSmallView;

public final class V5ItemTripPartStartEndCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imbFavorite;

  @NonNull
  public final StarSmallView myRatingBar;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView tvCancelled;

  private V5ItemTripPartStartEndCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imbFavorite, @NonNull StarSmallView myRatingBar,
      @NonNull LinearLayout ratingLayout, @NonNull TextView tvCancelled) {
    this.rootView = rootView;
    this.imbFavorite = imbFavorite;
    this.myRatingBar = myRatingBar;
    this.ratingLayout = ratingLayout;
    this.tvCancelled = tvCancelled;
  }

  /**
   * Returns the view bind received, narrowed to LinearLayout by the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemTripPartStartEndCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemTripPartStartEndCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached in every case. Attaching happens on the next lines, which need parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.v5_item_trip_part_start_end_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemTripPartStartEndCompletedBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imbFavorite;
      ImageButton imbFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imbFavorite == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view of a different class under this id would fail with
      // a ClassCastException at this assignment rather than taking the missing-id path.
      id = R.id.myRatingBar;
      StarSmallView myRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (myRatingBar == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancelled;
      TextView tvCancelled = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelled == null) {
        break missingId;
      }

      return new V5ItemTripPartStartEndCompletedBinding((LinearLayout) rootView, imbFavorite,
          myRatingBar, ratingLayout, tvCancelled);
    }
    // Only reached through a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
