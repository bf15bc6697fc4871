/*
 * Holds typed references to the views of the fragment_trip_tagging layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up eleven required children by id and, only when all of them are found, passes
 * them with the root to the private constructor. bind can also be called directly on a root
 * inflated elsewhere. Every field is final, so a binding stays tied to the tree it was built from,
 * and a new tree needs a new binding.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentTripTaggingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it by casting the given root to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etTagDescription;

  @NonNull
  public final ImageView imvBusinessChecker;

  @NonNull
  public final ImageView imvPersonalChecker;

  @NonNull
  public final LinearLayout lyBusiness;

  @NonNull
  public final LinearLayout lyDescription;

  @NonNull
  public final LinearLayout lyPersonal;

  @NonNull
  public final TextView tvBusiness;

  @NonNull
  public final TextView tvCharacters;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPersonal;

  /**
   * Private, so within this class only bind calls it, and bind passes a reference only after
   * finding it non-null.
   */
  private FragmentTripTaggingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etTagDescription, @NonNull ImageView imvBusinessChecker,
      @NonNull ImageView imvPersonalChecker, @NonNull LinearLayout lyBusiness,
      @NonNull LinearLayout lyDescription, @NonNull LinearLayout lyPersonal,
      @NonNull TextView tvBusiness, @NonNull TextView tvCharacters, @NonNull TextView tvMessage,
      @NonNull TextView tvPersonal) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etTagDescription = etTagDescription;
    this.imvBusinessChecker = imvBusinessChecker;
    this.imvPersonalChecker = imvPersonalChecker;
    this.lyBusiness = lyBusiness;
    this.lyDescription = lyDescription;
    this.lyPersonal = lyPersonal;
    this.tvBusiness = tvBusiness;
    this.tvCharacters = tvCharacters;
    this.tvMessage = tvMessage;
    this.tvPersonal = tvPersonal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripTaggingBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true inflate would return the parent
    // instead of the layout's own root, and bind would search the wrong view; passing parent still
    // lets it supply layout params.
    View root = inflater.inflate(R.layout.fragment_trip_tagging, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripTaggingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view not
    // found; for example, if btn_confirm is found but et_tag_description is not, id holds
    // R.id.et_tag_description.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_tag_description;
      EditText etTagDescription = ViewBindings.findChildViewById(rootView, id);
      if (etTagDescription == null) {
        break missingId;
      }

      id = R.id.imv_business_checker;
      ImageView imvBusinessChecker = ViewBindings.findChildViewById(rootView, id);
      if (imvBusinessChecker == null) {
        break missingId;
      }

      id = R.id.imv_personal_checker;
      ImageView imvPersonalChecker = ViewBindings.findChildViewById(rootView, id);
      if (imvPersonalChecker == null) {
        break missingId;
      }

      id = R.id.ly_business;
      LinearLayout lyBusiness = ViewBindings.findChildViewById(rootView, id);
      if (lyBusiness == null) {
        break missingId;
      }

      id = R.id.ly_description;
      LinearLayout lyDescription = ViewBindings.findChildViewById(rootView, id);
      if (lyDescription == null) {
        break missingId;
      }

      id = R.id.ly_personal;
      LinearLayout lyPersonal = ViewBindings.findChildViewById(rootView, id);
      if (lyPersonal == null) {
        break missingId;
      }

      id = R.id.tv_business;
      TextView tvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvBusiness == null) {
        break missingId;
      }

      id = R.id.tv_characters;
      TextView tvCharacters = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacters == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_personal;
      TextView tvPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonal == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast then throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentTripTaggingBinding((RelativeLayout) rootView, btnConfirm, etTagDescription,
          imvBusinessChecker, imvPersonalChecker, lyBusiness, lyDescription, lyPersonal,
          tvBusiness, tvCharacters, tvMessage, tvPersonal);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
