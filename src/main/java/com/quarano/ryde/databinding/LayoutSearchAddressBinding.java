/*
 * Binds the search-address layout, which holds a column of EditText fields, each with its
 * LinearLayout row, a leading icon and a divider View, along with several ImageButtons, a Button
 * and an ExpandableListView. inflate inflates the layout resource and passes the root to bind.
 * bind looks up twenty-two child ids in the same order as the fields are declared. The binding is
 * built only when every lookup has returned a view, so callers can use any field without a null
 * check. Otherwise bind throws, naming the first id in that order that has no matching view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * A view binding class for the layout {@code layout_search_address.xml} and its
 * corresponding {@link ViewBinding} implementation.
 */
public final class LayoutSearchAddressBinding implements ViewBinding {
  /**
   * The view binding root corresponding to the layout {@code layout_search_address.xml}.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAdditionalStop;

  @NonNull
  public final ImageButton btnAdditionalStop1;

  @NonNull
  public final ImageButton btnAdditionalStop2;

  @NonNull
  public final Button btnClearStart;

  @NonNull
  public final ImageButton btnRemoveAdditionalStop;

  @NonNull
  public final ImageButton btnRemoveAdditionalStop1;

  @NonNull
  public final TextView imvEnd;

  @NonNull
  public final TextView imvEnd2;

  @NonNull
  public final TextView imvEnd3;

  @NonNull
  public final ImageView imvStart;

  @NonNull
  public final ExpandableListView locationList;

  @NonNull
  public final LinearLayout lyEnd;

  @NonNull
  public final LinearLayout lyEnd2;

  @NonNull
  public final LinearLayout lyEnd3;

  @NonNull
  public final LinearLayout lyStart;

  @NonNull
  public final EditText tvEnd;

  @NonNull
  public final EditText tvEnd2;

  @NonNull
  public final EditText tvEnd3;

  @NonNull
  public final EditText tvStart;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * The constructor stores all twenty-two views and the root unchanged. It is private, so only
   * bind, after checking each lookup, can call it.
   */
  private LayoutSearchAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAdditionalStop, @NonNull ImageButton btnAdditionalStop1,
      @NonNull ImageButton btnAdditionalStop2, @NonNull Button btnClearStart,
      @NonNull ImageButton btnRemoveAdditionalStop, @NonNull ImageButton btnRemoveAdditionalStop1,
      @NonNull TextView imvEnd, @NonNull TextView imvEnd2, @NonNull TextView imvEnd3,
      @NonNull ImageView imvStart, @NonNull ExpandableListView locationList,
      @NonNull LinearLayout lyEnd, @NonNull LinearLayout lyEnd2, @NonNull LinearLayout lyEnd3,
      @NonNull LinearLayout lyStart, @NonNull EditText tvEnd, @NonNull EditText tvEnd2,
      @NonNull EditText tvEnd3, @NonNull EditText tvStart, @NonNull View viewLine,
      @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.btnAdditionalStop = btnAdditionalStop;
    this.btnAdditionalStop1 = btnAdditionalStop1;
    this.btnAdditionalStop2 = btnAdditionalStop2;
    this.btnClearStart = btnClearStart;
    this.btnRemoveAdditionalStop = btnRemoveAdditionalStop;
    this.btnRemoveAdditionalStop1 = btnRemoveAdditionalStop1;
    this.imvEnd = imvEnd;
    this.imvEnd2 = imvEnd2;
    this.imvEnd3 = imvEnd3;
    this.imvStart = imvStart;
    this.locationList = locationList;
    this.lyEnd = lyEnd;
    this.lyEnd2 = lyEnd2;
    this.lyEnd3 = lyEnd3;
    this.lyStart = lyStart;
    this.tvEnd = tvEnd;
    this.tvEnd2 = tvEnd2;
    this.tvEnd3 = tvEnd3;
    this.tvStart = tvStart;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  /**
   * Returns the same LinearLayout that bind received, typed as LinearLayout rather than the View
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. The root gets no layout params from a
   * parent, and the caller must add it to a hierarchy.
   */
  @NonNull
  public static LayoutSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is kept false for the inflater so the returned view is always the layout root,
   * not the parent. The explicit addView then attaches it when asked. attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static LayoutSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break leaves this block early and skips the return, so control reaches the throw below
    // with id set to the failed lookup.
    missingId: {
      id = R.id.btn_additional_stop;
      ImageButton btnAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (btnAdditionalStop == null) {
        break missingId;
      }

      id = R.id.btn_additional_stop_1;
      ImageButton btnAdditionalStop1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAdditionalStop1 == null) {
        break missingId;
      }

      id = R.id.btn_additional_stop_2;
      ImageButton btnAdditionalStop2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAdditionalStop2 == null) {
        break missingId;
      }

      id = R.id.btn_clear_start;
      Button btnClearStart = ViewBindings.findChildViewById(rootView, id);
      if (btnClearStart == null) {
        break missingId;
      }

      id = R.id.btn_remove_additional_stop;
      ImageButton btnRemoveAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAdditionalStop == null) {
        break missingId;
      }

      id = R.id.btn_remove_additional_stop_1;
      ImageButton btnRemoveAdditionalStop1 = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAdditionalStop1 == null) {
        break missingId;
      }

      // The imv_end entries are read as TextView. The generic lookup result is cast at this
      // assignment, so the layout must use a TextView or a subclass under these ids, or a
      // ClassCastException is thrown. The same rule holds for each typed lookup.
      id = R.id.imv_end;
      TextView imvEnd = ViewBindings.findChildViewById(rootView, id);
      if (imvEnd == null) {
        break missingId;
      }

      id = R.id.imv_end_2;
      TextView imvEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (imvEnd2 == null) {
        break missingId;
      }

      id = R.id.imv_end_3;
      TextView imvEnd3 = ViewBindings.findChildViewById(rootView, id);
      if (imvEnd3 == null) {
        break missingId;
      }

      id = R.id.imv_start;
      ImageView imvStart = ViewBindings.findChildViewById(rootView, id);
      if (imvStart == null) {
        break missingId;
      }

      // location_list is also looked up by the search-booking binding. Each lookup searches only
      // under its own rootView, so sharing the id does not mix up the two layouts.
      id = R.id.location_list;
      ExpandableListView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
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

      id = R.id.ly_start;
      LinearLayout lyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyStart == null) {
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

      id = R.id.tv_start;
      EditText tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // These fields are typed as plain View, so any widget under the view_line ids is accepted
      // without a narrower cast.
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

      // The root is not one of the looked-up ids. It is cast to LinearLayout here, and a root of
      // any other type throws ClassCastException even after all lookups have succeeded.
      return new LayoutSearchAddressBinding((LinearLayout) rootView, btnAdditionalStop,
          btnAdditionalStop1, btnAdditionalStop2, btnClearStart, btnRemoveAdditionalStop,
          btnRemoveAdditionalStop1, imvEnd, imvEnd2, imvEnd3, imvStart, locationList, lyEnd, lyEnd2,
          lyEnd3, lyStart, tvEnd, tvEnd2, tvEnd3, tvStart, viewLine, viewLine2, viewLine3);
    }
    // Example: if every id before tv_end_2 is found and tv_end_2 is absent, id is R.id.tv_end_2
    // and the message reads "Missing required view with ID: " followed by the resource name ending
    // in id/tv_end_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
