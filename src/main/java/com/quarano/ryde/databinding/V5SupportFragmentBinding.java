/*
 * Binds the v5_support_fragment tree to typed references for six required children: five
 * LinearLayout item containers and the versionText label. inflate builds the tree from
 * R.layout.v5_support_fragment and passes its root to bind, which can also be called on a tree
 * inflated elsewhere. Lookups run in a fixed order, and the first absent id aborts with a
 * NullPointerException naming it. Otherwise the private constructor stores every reference once,
 * in final fields that are never null.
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

public final class V5SupportFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutItemContain;

  @NonNull
  public final LinearLayout emailItemContainer;

  @NonNull
  public final LinearLayout faqContainer;

  @NonNull
  public final LinearLayout policyItemContain;

  @NonNull
  public final LinearLayout termItemContain;

  @NonNull
  public final TextView versionText;

  /**
   * Only bind calls this, after all six lookups have succeeded. Five parameters share the
   * LinearLayout type, so their order at the call site must match exactly, or containers would be
   * silently swapped without any compile error.
   */
  private V5SupportFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutItemContain, @NonNull LinearLayout emailItemContainer,
      @NonNull LinearLayout faqContainer, @NonNull LinearLayout policyItemContain,
      @NonNull LinearLayout termItemContain, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.aboutItemContain = aboutItemContain;
    this.emailItemContainer = emailItemContainer;
    this.faqContainer = faqContainer;
    this.policyItemContain = policyItemContain;
    this.termItemContain = termItemContain;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout parameters from, so the root's layout
   * attributes apply only once the caller adds it to a container.
   */
  @NonNull
  public static V5SupportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5SupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_support_fragment, parent, false);
    // parent must be non-null here. The inflater was told not to attach so that it returns the
    // root itself rather than parent, and attaching happens in this step instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5SupportFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.aboutItemContain;
      LinearLayout aboutItemContain = ViewBindings.findChildViewById(rootView, id);
      if (aboutItemContain == null) {
        break missingId;
      }

      id = R.id.emailItemContainer;
      LinearLayout emailItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailItemContainer == null) {
        break missingId;
      }

      id = R.id.faqContainer;
      LinearLayout faqContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqContainer == null) {
        break missingId;
      }

      id = R.id.policyItemContain;
      LinearLayout policyItemContain = ViewBindings.findChildViewById(rootView, id);
      if (policyItemContain == null) {
        break missingId;
      }

      id = R.id.termItemContain;
      LinearLayout termItemContain = ViewBindings.findChildViewById(rootView, id);
      if (termItemContain == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even though all
      // lookups have already passed.
      return new V5SupportFragmentBinding((LinearLayout) rootView, aboutItemContain,
          emailItemContainer, faqContainer, policyItemContain, termItemContain, versionText);
    }
    // Example: if faqContainer is absent, the first two lookups pass, the third breaks, and the
    // message reports the resource name of R.id.faqContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
