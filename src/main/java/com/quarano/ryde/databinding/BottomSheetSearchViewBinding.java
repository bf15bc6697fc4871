/*
 * Binds the views of the bottom_sheet_search_view layout to typed final fields, so callers can
 * reach its buttons, text fields, list and containers without repeated lookups. Either inflate
 * overload builds the layout and hands its root to bind. bind looks up each required child by
 * resource id, stops at the first one that is absent, and throws with that id's name. Only when
 * every lookup succeeds does bind call the private constructor. The root LinearLayout fills both
 * rootView and the bottomSheet field, and the object keeps no other state.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * Instances can only come from bind, because the constructor is private. So any object a caller
 * holds has every field filled with a view that belongs to the same inflated tree under rootView.
 */
public final class BottomSheetSearchViewBinding implements ViewBinding {
  /**
   * Returned by getRoot, this is the view to place in a window or container. It is the same object
   * as bottomSheet.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a child lookup. bind casts the root view itself and stores it here, so changing
   * its visibility or layout parameters changes rootView too.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageButton btnAdditionalStop;

  @NonNull
  public final ImageButton btnAdditionalStop1;

  @NonNull
  public final Button btnClearAdditionalStop1;

  @NonNull
  public final Button btnClearAdditionalStop2;

  @NonNull
  public final Button btnClearEnd;

  @NonNull
  public final Button btnClearStart;

  @NonNull
  public final ImageButton btnRemoveAdditionalStop1;

  @NonNull
  public final ImageButton btnRemoveAdditionalStop2;

  @NonNull
  public final CardView cvDescription;

  @NonNull
  public final ImageView imvBackSheet;

  /**
   * Declared as TextView, so the view with id imv_end must be a TextView or a subclass in the
   * layout. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView imvEnd;

  @NonNull
  public final ImageView imvEnd2;

  @NonNull
  public final ImageView imvEnd3;

  @NonNull
  public final ImageView imvStart;

  @NonNull
  public final ExpandableListView locationList;

  @NonNull
  public final LinearLayout lyBackSheet;

  @NonNull
  public final LinearLayout lyBottomsheetHeader;

  @NonNull
  public final LinearLayout lyDescription;

  @NonNull
  public final LinearLayout lyEnd;

  @NonNull
  public final LinearLayout lyEnd2;

  @NonNull
  public final LinearLayout lyEnd3;

  @NonNull
  public final LinearLayout lyHome;

  @NonNull
  public final LinearLayout lyRecentUsed;

  @NonNull
  public final LinearLayout lySavedAddress;

  @NonNull
  public final LinearLayout lySearchAddress;

  @NonNull
  public final LinearLayout lyStart;

  @NonNull
  public final LinearLayout lyWork;

  @NonNull
  public final TextView tvDescriptionDesc;

  @NonNull
  public final TextView tvDescriptionDesc2;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final EditText tvEnd;

  @NonNull
  public final EditText tvEnd2;

  @NonNull
  public final EditText tvEnd3;

  @NonNull
  public final TextView tvHomeAddress;

  @NonNull
  public final EditText tvStart;

  @NonNull
  public final TextView tvWorkAddress;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View vwHome;

  @NonNull
  public final View vwWork;

  /**
   * Stores each view exactly as bind passes it, with no checks of its own. The non-null guarantee
   * comes entirely from the lookups in bind.
   */
  private BottomSheetSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull ImageButton btnAdditionalStop,
      @NonNull ImageButton btnAdditionalStop1, @NonNull Button btnClearAdditionalStop1,
      @NonNull Button btnClearAdditionalStop2, @NonNull Button btnClearEnd,
      @NonNull Button btnClearStart, @NonNull ImageButton btnRemoveAdditionalStop1,
      @NonNull ImageButton btnRemoveAdditionalStop2, @NonNull CardView cvDescription,
      @NonNull ImageView imvBackSheet, @NonNull TextView imvEnd, @NonNull ImageView imvEnd2,
      @NonNull ImageView imvEnd3, @NonNull ImageView imvStart, @NonNull ExpandableListView locationList,
      @NonNull LinearLayout lyBackSheet, @NonNull LinearLayout lyBottomsheetHeader,
      @NonNull LinearLayout lyDescription, @NonNull LinearLayout lyEnd, @NonNull LinearLayout lyEnd2,
      @NonNull LinearLayout lyEnd3, @NonNull LinearLayout lyHome, @NonNull LinearLayout lyRecentUsed,
      @NonNull LinearLayout lySavedAddress, @NonNull LinearLayout lySearchAddress,
      @NonNull LinearLayout lyStart, @NonNull LinearLayout lyWork, @NonNull TextView tvDescriptionDesc,
      @NonNull TextView tvDescriptionDesc2, @NonNull TextView tvDescriptionTitle,
      @NonNull EditText tvEnd, @NonNull EditText tvEnd2, @NonNull EditText tvEnd3,
      @NonNull TextView tvHomeAddress, @NonNull EditText tvStart, @NonNull TextView tvWorkAddress,
      @NonNull View viewLine, @NonNull View viewLine2, @NonNull View viewLine3, @NonNull View vwHome,
      @NonNull View vwWork) {
    // rootView and bottomSheet arrive as two arguments but carry the same reference, since bind
    // passes the cast root for both.
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnAdditionalStop = btnAdditionalStop;
    this.btnAdditionalStop1 = btnAdditionalStop1;
    this.btnClearAdditionalStop1 = btnClearAdditionalStop1;
    this.btnClearAdditionalStop2 = btnClearAdditionalStop2;
    this.btnClearEnd = btnClearEnd;
    this.btnClearStart = btnClearStart;
    this.btnRemoveAdditionalStop1 = btnRemoveAdditionalStop1;
    this.btnRemoveAdditionalStop2 = btnRemoveAdditionalStop2;
    this.cvDescription = cvDescription;
    this.imvBackSheet = imvBackSheet;
    this.imvEnd = imvEnd;
    this.imvEnd2 = imvEnd2;
    this.imvEnd3 = imvEnd3;
    this.imvStart = imvStart;
    this.locationList = locationList;
    this.lyBackSheet = lyBackSheet;
    this.lyBottomsheetHeader = lyBottomsheetHeader;
    this.lyDescription = lyDescription;
    this.lyEnd = lyEnd;
    this.lyEnd2 = lyEnd2;
    this.lyEnd3 = lyEnd3;
    this.lyHome = lyHome;
    this.lyRecentUsed = lyRecentUsed;
    this.lySavedAddress = lySavedAddress;
    this.lySearchAddress = lySearchAddress;
    this.lyStart = lyStart;
    this.lyWork = lyWork;
    this.tvDescriptionDesc = tvDescriptionDesc;
    this.tvDescriptionDesc2 = tvDescriptionDesc2;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvEnd = tvEnd;
    this.tvEnd2 = tvEnd2;
    this.tvEnd3 = tvEnd3;
    this.tvHomeAddress = tvHomeAddress;
    this.tvStart = tvStart;
    this.tvWorkAddress = tvWorkAddress;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.vwHome = vwHome;
    this.vwWork = vwWork;
  }

  /**
   * Satisfies the ViewBinding contract by returning the root kept at construction. No inflation or
   * lookup happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The new root therefore gets no
   * layout parameters from a parent, and the caller must add it somewhere before it shows.
   */
  @NonNull
  public static BottomSheetSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView
   * directly. With a parent but false, the parent only informs layout parameters and the root
   * stays detached.
   */
  @NonNull
  public static BottomSheetSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the root itself. That way the method
    // controls attachment in one place and always gets the root view back, not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_search_view, parent, false);
    // Attaching after inflation and before binding means that, if bind then throws for a missing
    // view, the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares bind's checks, so an inflated layout that lacks a required child fails here as well.
    return bind(root);
  }

  /**
   * Accepts any view whose tree follows this layout, including one inflated elsewhere. The view
   * must be a LinearLayout, or the first cast throws ClassCastException before any lookup runs.
   */
  @NonNull
  public static BottomSheetSearchViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which is what the error message reports.
    int id;
    // The labelled block lets every failed lookup jump to a single error path below. A successful
    // run returns from inside the block and never reaches the throw.
    missingId: {
      // The root needs no lookup, because it is the LinearLayout itself. This is why bottomSheet
      // can never be missing.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // Each id is assigned before its lookup so that a break leaves it pointing at the failing
      // view. For example, if btn_additional_stop_1 is absent, id holds R.id.btn_additional_stop_1
      // when the throw runs.
      id = R.id.btn_additional_stop;
      // findChildViewById searches the views below rootView for the id and yields null when none
      // matches. The generic result is cast to the declared type on assignment, so a view of the
      // wrong class throws ClassCastException.
      ImageButton btnAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in the order written. Only the first absent view is reported, even when
      // several are missing.
      if (btnAdditionalStop == null) {
        break missingId;
      }

      id = R.id.btn_additional_stop_1;
      ImageButton btnAdditionalStop1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAdditionalStop1 == null) {
        break missingId;
      }

      id = R.id.btn_clear_additional_stop_1;
      Button btnClearAdditionalStop1 = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAdditionalStop1 == null) {
        break missingId;
      }

      id = R.id.btn_clear_additional_stop_2;
      Button btnClearAdditionalStop2 = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAdditionalStop2 == null) {
        break missingId;
      }

      id = R.id.btn_clear_end;
      Button btnClearEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnClearEnd == null) {
        break missingId;
      }

      id = R.id.btn_clear_start;
      Button btnClearStart = ViewBindings.findChildViewById(rootView, id);
      if (btnClearStart == null) {
        break missingId;
      }

      id = R.id.btn_remove_additional_stop_1;
      ImageButton btnRemoveAdditionalStop1 = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAdditionalStop1 == null) {
        break missingId;
      }

      id = R.id.btn_remove_additional_stop_2;
      ImageButton btnRemoveAdditionalStop2 = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAdditionalStop2 == null) {
        break missingId;
      }

      id = R.id.cv_description;
      CardView cvDescription = ViewBindings.findChildViewById(rootView, id);
      if (cvDescription == null) {
        break missingId;
      }

      id = R.id.imv_back_sheet;
      ImageView imvBackSheet = ViewBindings.findChildViewById(rootView, id);
      if (imvBackSheet == null) {
        break missingId;
      }

      id = R.id.imv_end;
      // The view with id imv_end is bound as a TextView, matching the field type above. Changing
      // it to an ImageView in the layout would break this assignment.
      TextView imvEnd = ViewBindings.findChildViewById(rootView, id);
      if (imvEnd == null) {
        break missingId;
      }

      id = R.id.imv_end_2;
      ImageView imvEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (imvEnd2 == null) {
        break missingId;
      }

      id = R.id.imv_end_3;
      ImageView imvEnd3 = ViewBindings.findChildViewById(rootView, id);
      if (imvEnd3 == null) {
        break missingId;
      }

      id = R.id.imv_start;
      ImageView imvStart = ViewBindings.findChildViewById(rootView, id);
      if (imvStart == null) {
        break missingId;
      }

      id = R.id.location_list;
      ExpandableListView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.ly_back_sheet;
      LinearLayout lyBackSheet = ViewBindings.findChildViewById(rootView, id);
      if (lyBackSheet == null) {
        break missingId;
      }

      id = R.id.ly_bottomsheet_header;
      LinearLayout lyBottomsheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomsheetHeader == null) {
        break missingId;
      }

      id = R.id.ly_description;
      LinearLayout lyDescription = ViewBindings.findChildViewById(rootView, id);
      if (lyDescription == null) {
        break missingId;
      }

      id = R.id.ly_end;
      LinearLayout lyEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd == null) {
        break missingId;
      }

      id = R.id.ly_end_2;
      LinearLayout lyEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd2 == null) {
        break missingId;
      }

      id = R.id.ly_end_3;
      LinearLayout lyEnd3 = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd3 == null) {
        break missingId;
      }

      id = R.id.ly_home;
      LinearLayout lyHome = ViewBindings.findChildViewById(rootView, id);
      if (lyHome == null) {
        break missingId;
      }

      id = R.id.ly_recent_used;
      LinearLayout lyRecentUsed = ViewBindings.findChildViewById(rootView, id);
      if (lyRecentUsed == null) {
        break missingId;
      }

      id = R.id.ly_saved_address;
      LinearLayout lySavedAddress = ViewBindings.findChildViewById(rootView, id);
      if (lySavedAddress == null) {
        break missingId;
      }

      id = R.id.ly_search_address;
      LinearLayout lySearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (lySearchAddress == null) {
        break missingId;
      }

      id = R.id.ly_start;
      LinearLayout lyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyStart == null) {
        break missingId;
      }

      id = R.id.ly_work;
      LinearLayout lyWork = ViewBindings.findChildViewById(rootView, id);
      if (lyWork == null) {
        break missingId;
      }

      id = R.id.tv_description_desc;
      TextView tvDescriptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionDesc == null) {
        break missingId;
      }

      id = R.id.tv_description_desc_2;
      TextView tvDescriptionDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_end;
      EditText tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_end_2;
      EditText tvEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd2 == null) {
        break missingId;
      }

      id = R.id.tv_end_3;
      EditText tvEnd3 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd3 == null) {
        break missingId;
      }

      id = R.id.tv_home_address;
      TextView tvHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddress == null) {
        break missingId;
      }

      id = R.id.tv_start;
      EditText tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_work_address;
      TextView tvWorkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkAddress == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.vw_home;
      View vwHome = ViewBindings.findChildViewById(rootView, id);
      if (vwHome == null) {
        break missingId;
      }

      // This is the last of the forty-two child lookups. Reaching past it means every required
      // view exists.
      id = R.id.vw_work;
      View vwWork = ViewBindings.findChildViewById(rootView, id);
      if (vwWork == null) {
        break missingId;
      }

      // The cast root goes in twice, once as rootView and once as bottomSheet. Argument order must
      // match the constructor's parameters, since several of them share a type and a swap would
      // still compile.
      return new BottomSheetSearchViewBinding((LinearLayout) rootView, bottomSheet,
          btnAdditionalStop, btnAdditionalStop1, btnClearAdditionalStop1, btnClearAdditionalStop2,
          btnClearEnd, btnClearStart, btnRemoveAdditionalStop1, btnRemoveAdditionalStop2,
          cvDescription, imvBackSheet, imvEnd, imvEnd2, imvEnd3, imvStart, locationList,
          lyBackSheet, lyBottomsheetHeader, lyDescription, lyEnd, lyEnd2, lyEnd3, lyHome,
          lyRecentUsed, lySavedAddress, lySearchAddress, lyStart, lyWork, tvDescriptionDesc,
          tvDescriptionDesc2, tvDescriptionTitle, tvEnd, tvEnd2, tvEnd3, tvHomeAddress, tvStart,
          tvWorkAddress, viewLine, viewLine2, viewLine3, vwHome, vwWork);
    }
    // Turns the numeric id into its full resource name for a readable message. This also requires
    // the root to be attached to a Resources object able to resolve the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view. The message text is the fixed prefix followed
    // by the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
