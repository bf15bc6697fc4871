/*
 * Gives typed, non-null field access to the sixteen child views of the fragment_boost layout,
 * including four LottieAnimationView instances and a CardView, plus the LinearLayout root. inflate
 * creates the layout, optionally attaches it to a parent, and hands the root to bind; bind may
 * also be called on a layout inflated elsewhere. bind resolves ids one after another and either
 * builds the binding with all of them or throws naming the first id it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarano.ryde.R;

public final class FragmentBoostBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; it is the root view passed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBoost;

    @NonNull
    public final Button btnDismiss;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final CardView cvWaiting;

    /**
     * The four animation views are bound as views only; bind neither loads nor starts any
     * animation on them.
     */
    @NonNull
    public final LottieAnimationView lottieCards;

    @NonNull
    public final LottieAnimationView lottieCardsLoop;

    @NonNull
    public final LottieAnimationView lottieRocketFly;

    @NonNull
    public final LottieAnimationView lottieRocketHover;

    @NonNull
    public final LinearLayout lyPostBoost;

    @NonNull
    public final LinearLayout lyPreAuth;

    @NonNull
    public final LinearLayout lyPreBoost;

    @NonNull
    public final TextView tvBoostDesc;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvPostBoost;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every view has been found, so the stored references are never
     * null.
     */
    private FragmentBoostBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnBoost,
            @NonNull Button btnDismiss,
            @NonNull Button btnOk,
            @NonNull CardView cvWaiting,
            @NonNull LottieAnimationView lottieCards,
            @NonNull LottieAnimationView lottieCardsLoop,
            @NonNull LottieAnimationView lottieRocketFly,
            @NonNull LottieAnimationView lottieRocketHover,
            @NonNull LinearLayout lyPostBoost,
            @NonNull LinearLayout lyPreAuth,
            @NonNull LinearLayout lyPreBoost,
            @NonNull TextView tvBoostDesc,
            @NonNull TextView tvMsg,
            @NonNull TextView tvPostBoost,
            @NonNull TextView tvPrice,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBoost = btnBoost;
        this.btnDismiss = btnDismiss;
        this.btnOk = btnOk;
        this.cvWaiting = cvWaiting;
        this.lottieCards = lottieCards;
        this.lottieCardsLoop = lottieCardsLoop;
        this.lottieRocketFly = lottieRocketFly;
        this.lottieRocketHover = lottieRocketHover;
        this.lyPostBoost = lyPostBoost;
        this.lyPreAuth = lyPreAuth;
        this.lyPreBoost = lyPreBoost;
        this.tvBoostDesc = tvBoostDesc;
        this.tvMsg = tvMsg;
        this.tvPostBoost = tvPostBoost;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root given to bind, not the parent passed to inflate.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the returned root is not part of any view
     * tree yet.
     */
    @NonNull
    public static FragmentBoostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBoostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, so the inflated root, not
        // the parent, comes back; a non-null parent still provides LayoutParams.
        View root = inflater.inflate(R.layout.fragment_boost, parent, false);
        // parent is dereferenced only on this path, so a null parent is accepted as long as
        // attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBoostBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id for the error message.
        int id;
        missingId:
        {
            // Each lookup sets id first, so when one fails the break leaves id naming exactly that
            // view; for example, with cv_waiting missing, id equals R.id.cv_waiting and later ids
            // are never tried.
            id = R.id.btn_boost;
            Button btnBoost = ViewBindings.findChildViewById(rootView, id);
            if (btnBoost == null) {
                break missingId;
            }

            id = R.id.btn_dismiss;
            Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.cv_waiting;
            CardView cvWaiting = ViewBindings.findChildViewById(rootView, id);
            if (cvWaiting == null) {
                break missingId;
            }

            id = R.id.lottie_cards;
            // Assigning to LottieAnimationView casts the looked-up view, so a different view class
            // under lottie_cards throws ClassCastException instead of being reported as missing.
            LottieAnimationView lottieCards = ViewBindings.findChildViewById(rootView, id);
            if (lottieCards == null) {
                break missingId;
            }

            id = R.id.lottie_cards_loop;
            LottieAnimationView lottieCardsLoop = ViewBindings.findChildViewById(rootView, id);
            if (lottieCardsLoop == null) {
                break missingId;
            }

            id = R.id.lottie_rocket_fly;
            LottieAnimationView lottieRocketFly = ViewBindings.findChildViewById(rootView, id);
            if (lottieRocketFly == null) {
                break missingId;
            }

            id = R.id.lottie_rocket_hover;
            LottieAnimationView lottieRocketHover = ViewBindings.findChildViewById(rootView, id);
            if (lottieRocketHover == null) {
                break missingId;
            }

            id = R.id.ly_post_boost;
            LinearLayout lyPostBoost = ViewBindings.findChildViewById(rootView, id);
            if (lyPostBoost == null) {
                break missingId;
            }

            id = R.id.ly_pre_auth;
            LinearLayout lyPreAuth = ViewBindings.findChildViewById(rootView, id);
            if (lyPreAuth == null) {
                break missingId;
            }

            id = R.id.ly_pre_boost;
            LinearLayout lyPreBoost = ViewBindings.findChildViewById(rootView, id);
            if (lyPreBoost == null) {
                break missingId;
            }

            id = R.id.tv_boost_desc;
            TextView tvBoostDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBoostDesc == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_post_boost;
            TextView tvPostBoost = ViewBindings.findChildViewById(rootView, id);
            if (tvPostBoost == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached with all sixteen views found; the root cast fails with
            // ClassCastException if rootView is not a LinearLayout.
            return new FragmentBoostBinding((LinearLayout) rootView, btnBoost, btnDismiss, btnOk, cvWaiting,
                    lottieCards, lottieCardsLoop, lottieRocketFly, lottieRocketHover, lyPostBoost, lyPreAuth,
                    lyPreBoost, tvBoostDesc, tvMsg, tvPostBoost, tvPrice, tvTitle);
        }
        // Runs only after a break; getResourceName converts the missing id into its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Concatenates the fixed prefix with that name and throws, so callers never get a binding
        // with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
