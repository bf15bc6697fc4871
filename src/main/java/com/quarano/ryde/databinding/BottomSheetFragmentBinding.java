/*
 * Binds the views of the bottom_sheet_fragment layout (a title, a message and a confirm button) to
 * typed fields. inflate builds the tree and passes it to bind. bind returns a binding only once
 * all three views are found; otherwise it throws a NullPointerException that names the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * Esta clase se utiliza para generar el layout correspondiente a {@code R.layout.bottom_sheet_fragment}
 * mediante el atributo <strong>viewBinding true</strong> de gradle.
 * <strong>Layout</strong> Contiene los siguientes componentes
 * - tv_bs_title: Título
 * - tv_bs_message: Mensaje
 * - btn_bs_confirm: Botón de confirmación
 */
public final class BottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBsConfirm;

  @NonNull
  public final TextView tvBsMessage;

  @NonNull
  public final TextView tvBsTitle;

  /**
   * Private, so a binding is only created by bind after all three views were found; every field is
   * therefore non-null.
   */
  private BottomSheetFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnBsConfirm,
      @NonNull TextView tvBsMessage, @NonNull TextView tvBsTitle) {
    this.rootView = rootView;
    this.btnBsConfirm = btnBsConfirm;
    this.tvBsMessage = tvBsMessage;
    this.tvBsTitle = tvBsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; adding the root is done below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups run in the order button, message, title. The first one that returns null breaks
      // out with id still set to its resource id, so the exception names that view.
      id = R.id.btn_bs_confirm;
      Button btnBsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnBsConfirm == null) {
        break missingId;
      }

      id = R.id.tv_bs_message;
      TextView tvBsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBsMessage == null) {
        break missingId;
      }

      id = R.id.tv_bs_title;
      TextView tvBsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBsTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new BottomSheetFragmentBinding((LinearLayout) rootView, btnBsConfirm, tvBsMessage,
          tvBsTitle);
    }
    // Reached only through a break, after the failing lookup set id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
