/*
 * Gives typed access to the mutual-friends screen. inflate builds the layout and passes its root
 * to bind. bind requires a RecyclerView and a CircularProgressView below that root and fails fast
 * if either id is absent. The resulting holder pairs both views with the LinearLayout root
 * returned by getRoot().
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.quarano.ryde.R;

public final class V5FragmentFacebookMutualFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listMutualFriends;

  @NonNull
  public final CircularProgressView progressLoadingBottom;

  private V5FragmentFacebookMutualFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listMutualFriends,
      @NonNull CircularProgressView progressLoadingBottom) {
    this.rootView = rootView;
    this.listMutualFriends = listMutualFriends;
    this.progressLoadingBottom = progressLoadingBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentFacebookMutualFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentFacebookMutualFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the inflated root instead of parent, and parent
    // only supplies layout params; the optional attach happens below.
    View root = inflater.inflate(R.layout.v5_fragment_facebook_mutual_friends, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentFacebookMutualFriendsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.list_mutual_friends;
      RecyclerView listMutualFriends = ViewBindings.findChildViewById(rootView, id);
      // The list is checked before the progress view, so when both are missing the error names
      // list_mutual_friends.
      if (listMutualFriends == null) {
        break missingId;
      }

      id = R.id.progress_loading_bottom;
      CircularProgressView progressLoadingBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingBottom == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws ClassCastException.
      return new V5FragmentFacebookMutualFriendsBinding((LinearLayout) rootView, listMutualFriends,
          progressLoadingBottom);
    }
    // id still holds the lookup that failed, so the exception text ends with that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
