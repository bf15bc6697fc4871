/*
 * Binds the favorites-list layout, exposing its RelativeLayout root, an empty-state LinearLayout,
 * the favorites RecyclerView and a message TextView. The two inflate overloads delegate to bind,
 * the single place where children are resolved by ID and checked, so every public field is
 * non-null once an instance exists.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentListFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lyEmpty;

  @NonNull
  public final RecyclerView rvFavorites;

  @NonNull
  public final TextView tvMessage;

  private V5FragmentListFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lyEmpty, @NonNull RecyclerView rvFavorites, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.lyEmpty = lyEmpty;
    this.rvFavorites = rvFavorites;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentListFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is built detached, so the layout_ attributes on the layout's
    // root are not applied until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentListFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_fragment_list_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentListFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order lyEmpty, rvFavorites, tvMessage and stop at the first null. id then
    // still holds that view's ID, which the code below turns into its resource name for the
    // message.
    missingId: {
      id = R.id.lyEmpty;
      LinearLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.rvFavorites;
      RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorites == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // This line is reached only when all three views were found. The root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new V5FragmentListFavoriteBinding((RelativeLayout) rootView, lyEmpty, rvFavorites,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
