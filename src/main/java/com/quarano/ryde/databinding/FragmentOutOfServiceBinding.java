/*
 * Wraps the fragment_out_of_service layout, exposing a Lottie animation view, three text views and
 * the root container as typed fields. inflate builds the tree and passes the root to bind, which
 * looks up the four child views in order and throws naming the first absent one. The
 * viewOutOfService field is not looked up; it is the root itself, so rootView and viewOutOfService
 * refer to the same object.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quarano.ryde.R;

public final class FragmentOutOfServiceBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; another root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieCards;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout viewOutOfService;

  private FragmentOutOfServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieCards, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull LinearLayout viewOutOfService) {
    this.rootView = rootView;
    this.lottieCards = lottieCards;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.viewOutOfService = viewOutOfService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is detached and receives no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_out_of_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutOfServiceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the labeled block so its last value names the failed lookup, e.g.
    // R.id.textView3 when the animation and textView2 were found.
    missingId: {
      id = R.id.lottie_cards;
      LottieAnimationView lottieCards = ViewBindings.findChildViewById(rootView, id);
      if (lottieCards == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // No lookup is needed for this id, because it belongs to the root itself and cannot be
      // absent once the cast succeeds.
      LinearLayout viewOutOfService = (LinearLayout) rootView;

      return new FragmentOutOfServiceBinding((LinearLayout) rootView, lottieCards, textView2,
          textView3, textView4, viewOutOfService);
    }
    // id is never set for viewOutOfService, so the message can only name one of the four looked-up
    // children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
