/*
 * Binds the promo collection layout: a LinearLayout root with a book button and its container, a
 * RecyclerView and three text views. Both inflate overloads end in bind, which looks up the six
 * ids in declaration order and builds the binding only when all of them are present. On the first
 * missing id it stops searching and throws with that id's resource name, so views later in the
 * order are never checked.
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

public final class LayoutPromoCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBook;

  @NonNull
  public final LinearLayout lyBook;

  /**
   * Only the view reference is held; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCollection;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvPromoDesc;

  @NonNull
  public final TextView tvPromoTitle;

  private LayoutPromoCollectionBinding(@NonNull LinearLayout rootView, @NonNull Button btnBook,
      @NonNull LinearLayout lyBook, @NonNull RecyclerView rvCollection, @NonNull TextView tvClaim,
      @NonNull TextView tvPromoDesc, @NonNull TextView tvPromoTitle) {
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.lyBook = lyBook;
    this.rvCollection = rvCollection;
    this.tvClaim = tvClaim;
    this.tvPromoDesc = tvPromoDesc;
    this.tvPromoTitle = tvPromoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromoCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root. The parent, when given, only
    // supplies layout params, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_promo_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromoCollectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // For example, if tv_claim is absent, the lookups for btn_book, ly_book and rv_collection
    // succeed and id is then set to tv_claim. The break skips the constructor and the message
    // names tv_claim, while tv_promo_desc and tv_promo_title are never searched.
    missingId: {
      id = R.id.btn_book;
      Button btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.ly_book;
      LinearLayout lyBook = ViewBindings.findChildViewById(rootView, id);
      if (lyBook == null) {
        break missingId;
      }

      id = R.id.rv_collection;
      RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvCollection == null) {
        break missingId;
      }

      id = R.id.tv_claim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tv_promo_desc;
      TextView tvPromoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDesc == null) {
        break missingId;
      }

      id = R.id.tv_promo_title;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      // Needs the root itself to be a LinearLayout, or the cast throws.
      return new LayoutPromoCollectionBinding((LinearLayout) rootView, btnBook, lyBook,
          rvCollection, tvClaim, tvPromoDesc, tvPromoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
