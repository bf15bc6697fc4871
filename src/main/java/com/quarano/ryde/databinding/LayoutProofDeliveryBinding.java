/*
 * Inflates or binds a small layout and exposes its collection-proof container and one text view as
 * final fields. bind looks up both children by id and throws a NullPointerException naming the
 * first one missing, so a built binding always holds both views.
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

public final class LayoutProofDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyCollectionProof;

  @NonNull
  public final TextView tvProof;

  private LayoutProofDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyCollectionProof, @NonNull TextView tvProof) {
    this.rootView = rootView;
    this.lyCollectionProof = lyCollectionProof;
    this.tvProof = tvProof;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProofDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and then added, so the binding's root is the layout itself
   * even when attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static LayoutProofDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_proof_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProofDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and falls through to the throw below, with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.ly_collection_proof;
      LinearLayout lyCollectionProof = ViewBindings.findChildViewById(rootView, id);
      if (lyCollectionProof == null) {
        break missingId;
      }

      id = R.id.tv_proof;
      TextView tvProof = ViewBindings.findChildViewById(rootView, id);
      if (tvProof == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws ClassCastException even though
      // both children were found.
      return new LayoutProofDeliveryBinding((LinearLayout) rootView, lyCollectionProof, tvProof);
    }
    // For example, if ly_collection_proof is missing, tv_proof is never looked up and the message
    // names the container's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
