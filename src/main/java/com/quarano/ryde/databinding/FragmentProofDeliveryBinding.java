/*
 * Binds the proof-of-delivery layout: it inflates it or accepts an existing root, then resolves
 * four LinearLayout sections, a RecyclerView and two TextViews by ID into non-null public fields.
 * bind checks them in declaration order, returns a binding only when all seven exist, and
 * otherwise throws naming the first missing ID.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentProofDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyCollectionProof;

  @NonNull
  public final LinearLayout lyDeliveryProof1;

  @NonNull
  public final LinearLayout lyDeliveryProof2;

  @NonNull
  public final LinearLayout lyDeliveryProof3;

  /**
   * The RecyclerView is only located here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rvProof;

  @NonNull
  public final TextView tvProof2;

  @NonNull
  public final TextView tvProof3;

  private FragmentProofDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyCollectionProof, @NonNull LinearLayout lyDeliveryProof1,
      @NonNull LinearLayout lyDeliveryProof2, @NonNull LinearLayout lyDeliveryProof3,
      @NonNull RecyclerView rvProof, @NonNull TextView tvProof2, @NonNull TextView tvProof3) {
    this.rootView = rootView;
    this.lyCollectionProof = lyCollectionProof;
    this.lyDeliveryProof1 = lyDeliveryProof1;
    this.lyDeliveryProof2 = lyDeliveryProof2;
    this.lyDeliveryProof3 = lyDeliveryProof3;
    this.rvProof = rvProof;
    this.tvProof2 = tvProof2;
    this.tvProof3 = tvProof3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProofDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProofDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is a separate step below, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_proof_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProofDeliveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of seven lookups; a miss stops bind before any later ID is checked, so with
      // ly_delivery_proof_2 and tv_proof_3 both absent the error names ly_delivery_proof_2.
      LinearLayout lyCollectionProof = ViewBindings.findChildViewById(rootView, R.id.ly_collection_proof);
      if (lyCollectionProof == null) {
        id = R.id.ly_collection_proof;
        break missingId;
      }
      LinearLayout lyDeliveryProof1 = ViewBindings.findChildViewById(rootView, R.id.ly_delivery_proof_1);
      if (lyDeliveryProof1 == null) {
        id = R.id.ly_delivery_proof_1;
        break missingId;
      }
      LinearLayout lyDeliveryProof2 = ViewBindings.findChildViewById(rootView, R.id.ly_delivery_proof_2);
      if (lyDeliveryProof2 == null) {
        id = R.id.ly_delivery_proof_2;
        break missingId;
      }
      LinearLayout lyDeliveryProof3 = ViewBindings.findChildViewById(rootView, R.id.ly_delivery_proof_3);
      if (lyDeliveryProof3 == null) {
        id = R.id.ly_delivery_proof_3;
        break missingId;
      }
      RecyclerView rvProof = ViewBindings.findChildViewById(rootView, R.id.rv_proof);
      if (rvProof == null) {
        id = R.id.rv_proof;
        break missingId;
      }
      TextView tvProof2 = ViewBindings.findChildViewById(rootView, R.id.tv_proof_2);
      if (tvProof2 == null) {
        id = R.id.tv_proof_2;
        break missingId;
      }
      TextView tvProof3 = ViewBindings.findChildViewById(rootView, R.id.tv_proof_3);
      if (tvProof3 == null) {
        id = R.id.tv_proof_3;
        break missingId;
      }
      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentProofDeliveryBinding((LinearLayout) rootView, lyCollectionProof,
          lyDeliveryProof1, lyDeliveryProof2, lyDeliveryProof3, rvProof, tvProof2, tvProof3);
    }
    // Resolves the numeric ID saved before the break into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
