/*
 * Binds a help topic form row that pairs an EditText input with its title TextView under a
 * LinearLayout root. bind checks the EditText before the title, so that order decides which ID the
 * error names when both are absent. A returned instance always has both fields set.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ItemHelpTopicFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText, so the view laid out with this ID must be an EditText or a subclass, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final EditText edtHelpTopicForm;

  @NonNull
  public final TextView tvHelpTopicFormTitle;

  private V5ItemHelpTopicFormBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtHelpTopicForm, @NonNull TextView tvHelpTopicFormTitle) {
    this.rootView = rootView;
    this.edtHelpTopicForm = edtHelpTopicForm;
    this.tvHelpTopicFormTitle = tvHelpTopicFormTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5ItemHelpTopicFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attachment; passing true there with
    // a null parent would fail at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5ItemHelpTopicFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_item_help_topic_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5ItemHelpTopicFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edt_help_topic_form;
      EditText edtHelpTopicForm = ViewBindings.findChildViewById(rootView, id);
      if (edtHelpTopicForm == null) {
        break missingId;
      }

      id = R.id.tv_help_topic_form_title;
      TextView tvHelpTopicFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTopicFormTitle == null) {
        break missingId;
      }

      return new V5ItemHelpTopicFormBinding((LinearLayout) rootView, edtHelpTopicForm,
          tvHelpTopicFormTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
