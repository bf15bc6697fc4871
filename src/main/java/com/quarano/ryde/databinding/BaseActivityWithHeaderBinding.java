/*
 * Binds the views of the base_activity_with_header layout to typed fields. The inflate methods
 * build the view tree from that layout and hand it to bind. Callers can also call bind directly on
 * a tree they inflated themselves. bind looks up eleven child views by id and creates the binding
 * only when every one of them is found; otherwise it throws. All fields are set once in the
 * private constructor, so a binding never holds a null view, and getRoot returns the outer
 * LinearLayout.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * Esta clase se utiliza para generar el layout correspondiente a {@code R.layout.base_activity_with_header}
 * mediante el atributo <strong>viewBinding true</strong> de gradle.
 * <strong>Layout</strong> que integra una toolbar y contenedores.
 * Contiene, entre otros, los siguientes componentes
 * - toolbar: Barra de herramientas
 * - container_wrapper: contenedor donde integrar un layout
 * - fullscreen_content: contenedor a pantalla completa
 * - main_content: contenedor principal
 */
public final class BaseActivityWithHeaderBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the LinearLayout it was cast to; it is private and only
   * reachable through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is filled by bind from one id lookup and is final, so callers can use
   * it without null checks for as long as they keep the binding.
   */
  @NonNull
  public final Button btnClearSearch;

  @NonNull
  public final FrameLayout containerWrapper;

  @NonNull
  public final FrameLayout fullscreenContent;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout lyContainerLayout;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RelativeLayout toolbarSearch;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that bind is the only way to create a binding; the constructor only stores the
   * views it is given and checks nothing itself.
   */
  private BaseActivityWithHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearSearch, @NonNull FrameLayout containerWrapper,
      @NonNull FrameLayout fullscreenContent, @NonNull ImageView imgSearch,
      @NonNull LinearLayout lyContainerLayout, @NonNull FrameLayout mainContent,
      @NonNull EditText searchText, @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarLayout,
      @NonNull RelativeLayout toolbarSearch, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.containerWrapper = containerWrapper;
    this.fullscreenContent = fullscreenContent;
    this.imgSearch = imgSearch;
    this.lyContainerLayout = lyContainerLayout;
    this.mainContent = mainContent;
    this.searchText = searchText;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarSearch = toolbarSearch;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root as a layout
   * without casting it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static BaseActivityWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is always false, so the inflater can give the root the
    // parent's layout params without adding it; adding is done by hand below. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.base_activity_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityWithHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The labeled block gives failures a single exit: any lookup that returns null breaks out,
    // skipping the constructor, and id still holds that lookup's resource id. Lookups run in the
    // order below, so when several views are missing the error names the first one. For example,
    // if every view before toolbar is found and toolbar is not, the message names toolbar.
    missingId: {
      id = R.id.btn_clear_search;
      Button btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.container_wrapper;
      FrameLayout containerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (containerWrapper == null) {
        break missingId;
      }

      id = R.id.fullscreen_content;
      FrameLayout fullscreenContent = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContent == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.ly_container_layout;
      LinearLayout lyContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (lyContainerLayout == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_search;
      RelativeLayout toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. The cast requires rootView to be a
      // LinearLayout; a root of any other type fails here with a ClassCastException.
      return new BaseActivityWithHeaderBinding((LinearLayout) rootView, btnClearSearch,
          containerWrapper, fullscreenContent, imgSearch, lyContainerLayout, mainContent,
          searchText, toolbar, toolbarLayout, toolbarSearch, toolbarTitle);
    }
    // Reached only through a break, so id is the id of the first lookup that failed;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
