/*
 * Binds the work-to-home layout: a request button, a RecyclerView and four text views become typed
 * fields on one object. Both inflate overloads create the tree and pass its root to bind. bind
 * finds each child by id in declared order and constructs the binding only after all six are
 * present. A missing one ends in a NullPointerException naming its id.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentWorkToHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRequest;

  /**
   * RecyclerView from the layout; the binding only holds it, and any adapter or layout manager has
   * to be set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerSameRoute;

  @NonNull
  public final TextView totalCommuters;

  @NonNull
  public final TextView txtContact;

  @NonNull
  public final TextView txtHomeAddress;

  @NonNull
  public final TextView txtWorkAddress;

  /**
   * Private, so every instance comes from bind with fields already checked non-null; the four
   * TextView parameters are positional and easy to swap in a call.
   */
  private V5FragmentWorkToHomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnRequest,
      @NonNull RecyclerView recyclerSameRoute, @NonNull TextView totalCommuters,
      @NonNull TextView txtContact, @NonNull TextView txtHomeAddress,
      @NonNull TextView txtWorkAddress) {
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.recyclerSameRoute = recyclerSameRoute;
    this.totalCommuters = totalCommuters;
    this.txtContact = txtContact;
    this.txtHomeAddress = txtHomeAddress;
    this.txtWorkAddress = txtWorkAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentWorkToHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentWorkToHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root; the attach is done by
    // hand next.
    View root = inflater.inflate(R.layout.v5_fragment_work_to_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentWorkToHomeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so whichever check fails, the value left in id is
      // exactly the one that was missing when the block is left.
      id = R.id.btn_request;
      Button btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.recycler_same_route;
      RecyclerView recyclerSameRoute = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSameRoute == null) {
        break missingId;
      }

      id = R.id.total_commuters;
      TextView totalCommuters = ViewBindings.findChildViewById(rootView, id);
      if (totalCommuters == null) {
        break missingId;
      }

      id = R.id.txt_contact;
      TextView txtContact = ViewBindings.findChildViewById(rootView, id);
      if (txtContact == null) {
        break missingId;
      }

      id = R.id.txt_home_address;
      TextView txtHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeAddress == null) {
        break missingId;
      }

      id = R.id.txt_work_address;
      TextView txtWorkAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkAddress == null) {
        break missingId;
      }

      // Cast of the root happens after all lookups; a non-LinearLayout root throws
      // ClassCastException rather than the missing-view message.
      return new V5FragmentWorkToHomeBinding((LinearLayout) rootView, btnRequest, recyclerSameRoute,
          totalCommuters, txtContact, txtHomeAddress, txtWorkAddress);
    }
    // Resource name of the missing id, for example one ending in "id/txt_home_address", goes into
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
