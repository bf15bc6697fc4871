/*
 * Binds the trip more-details layout, whose LinearLayout root contains note, delivery-note,
 * proof-of-delivery, rating and review containers with their text views. Both inflate methods end
 * in bind, which looks up thirteen child ids in order and throws a NullPointerException naming the
 * first one absent. One field is not looked up: tripAdditionalDetailsTab is the root view itself,
 * so it and getRoot() return the same object.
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
import com.galvedex.ryde.ui.component.StarSmallView;

public final class V5LayoutTripMoreDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree; the same reference is also stored in tripAdditionalDetailsTab.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerDeliveryNote;

  @NonNull
  public final LinearLayout containerNote;

  @NonNull
  public final LinearLayout containerProofDelivery;

  @NonNull
  public final LinearLayout containerProofDeliveryNote;

  @NonNull
  public final LinearLayout containerRating;

  @NonNull
  public final LinearLayout containerReview;

  @NonNull
  public final TextView note;

  @NonNull
  public final StarSmallView ratingbarPink;

  @NonNull
  public final LinearLayout tripAdditionalDetails;

  @NonNull
  public final LinearLayout tripAdditionalDetailsTab;

  @NonNull
  public final TextView tvDeliveryNote;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvReviewTitle;

  /**
   * Only bind calls this, after all lookups succeed; rootView and tripAdditionalDetailsTab receive
   * the same object.
   */
  private V5LayoutTripMoreDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerDeliveryNote, @NonNull LinearLayout containerNote,
      @NonNull LinearLayout containerProofDelivery,
      @NonNull LinearLayout containerProofDeliveryNote, @NonNull LinearLayout containerRating,
      @NonNull LinearLayout containerReview, @NonNull TextView note,
      @NonNull StarSmallView ratingbarPink, @NonNull LinearLayout tripAdditionalDetails,
      @NonNull LinearLayout tripAdditionalDetailsTab, @NonNull TextView tvDeliveryNote,
      @NonNull TextView tvNoteTitle, @NonNull TextView tvReview,
      @NonNull TextView tvReviewTitle) {
    this.rootView = rootView;
    this.containerDeliveryNote = containerDeliveryNote;
    this.containerNote = containerNote;
    this.containerProofDelivery = containerProofDelivery;
    this.containerProofDeliveryNote = containerProofDeliveryNote;
    this.containerRating = containerRating;
    this.containerReview = containerReview;
    this.note = note;
    this.ratingbarPink = ratingbarPink;
    this.tripAdditionalDetails = tripAdditionalDetails;
    this.tripAdditionalDetailsTab = tripAdditionalDetailsTab;
    this.tvDeliveryNote = tvDeliveryNote;
    this.tvNoteTitle = tvNoteTitle;
    this.tvReview = tvReview;
    this.tvReviewTitle = tvReviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5LayoutTripMoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static V5LayoutTripMoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand next, so root stays the
    // inflated layout that bind needs.
    View root = inflater.inflate(R.layout.v5_layout_trip_more_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rootView is not a ViewGroup, findChildViewById returns null for every id, so binding fails
   * on the first one, containerDeliveryNote.
   */
  @NonNull
  public static V5LayoutTripMoreDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found, which
    // the code after this block reports.
    missingId: {
      id = R.id.containerDeliveryNote;
      LinearLayout containerDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (containerDeliveryNote == null) {
        break missingId;
      }

      id = R.id.containerNote;
      LinearLayout containerNote = ViewBindings.findChildViewById(rootView, id);
      if (containerNote == null) {
        break missingId;
      }

      id = R.id.containerProofDelivery;
      LinearLayout containerProofDelivery = ViewBindings.findChildViewById(rootView, id);
      if (containerProofDelivery == null) {
        break missingId;
      }

      id = R.id.containerProofDeliveryNote;
      LinearLayout containerProofDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (containerProofDeliveryNote == null) {
        break missingId;
      }

      id = R.id.containerRating;
      LinearLayout containerRating = ViewBindings.findChildViewById(rootView, id);
      if (containerRating == null) {
        break missingId;
      }

      id = R.id.containerReview;
      LinearLayout containerReview = ViewBindings.findChildViewById(rootView, id);
      if (containerReview == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.ratingbarPink;
      // The found view is cast to StarSmallView on assignment, so a view of another class with
      // this id throws ClassCastException rather than taking the missing-id path.
      StarSmallView ratingbarPink = ViewBindings.findChildViewById(rootView, id);
      if (ratingbarPink == null) {
        break missingId;
      }

      id = R.id.trip_additional_details;
      LinearLayout tripAdditionalDetails = ViewBindings.findChildViewById(rootView, id);
      if (tripAdditionalDetails == null) {
        break missingId;
      }

      // Set to the root itself instead of found by id, since findChildViewById searches only below
      // rootView and could never return it; there is no null check, and a root that is some other
      // ViewGroup throws ClassCastException here, before the remaining lookups.
      LinearLayout tripAdditionalDetailsTab = (LinearLayout) rootView;

      id = R.id.tv_delivery_note;
      TextView tvDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNote == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_review_title;
      TextView tvReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      return new V5LayoutTripMoreDetailsBinding((LinearLayout) rootView, containerDeliveryNote,
          containerNote, containerProofDelivery, containerProofDeliveryNote, containerRating,
          containerReview, note, ratingbarPink, tripAdditionalDetails, tripAdditionalDetailsTab,
          tvDeliveryNote, tvNoteTitle, tvReview, tvReviewTitle);
    }
    // Example: if the six containers and note are found but ratingbarPink is not, id still holds
    // R.id.ratingbarPink and the message ends with package:id/ratingbarPink.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
