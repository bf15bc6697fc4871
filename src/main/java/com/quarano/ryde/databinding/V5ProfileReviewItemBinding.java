/*
 * Binds the v5_profile_review_item layout: a RoundedImageView, a RatingBarVectorFix and four
 * TextViews under a LinearLayout root. inflate turns the layout into a tree, optionally adds it to
 * parent, then calls bind. bind fetches the six views in field order and fails with a
 * NullPointerException naming the first ID it cannot find. The constructor is private, so
 * instances come only from bind and every field is non-null.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;
import com.galvedex.ryde.ui.component.RatingBarVectorFix;

public final class V5ProfileReviewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView imgProfile;

    @NonNull
    public final RatingBarVectorFix ratingBar;

    @NonNull
    public final TextView txtCancelled;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final TextView txtName;

    /**
     * Parameters follow the lookup order in bind; the four TextViews share a type, so swapping
     * their positions here but not in the call would compile yet attach the wrong views.
     */
    private V5ProfileReviewItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView imgProfile,
            @NonNull RatingBarVectorFix ratingBar, @NonNull TextView txtCancelled, @NonNull TextView txtDate,
            @NonNull TextView txtDesc, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.imgProfile = imgProfile;
        this.ratingBar = ratingBar;
        this.txtCancelled = txtCancelled;
        this.txtDate = txtDate;
        this.txtDesc = txtDesc;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V5ProfileReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V5ProfileReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the item's own root rather than parent;
        // attachToParent true needs a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.v5_profile_review_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V5ProfileReviewItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Each break leaves id at the ID just tried, which the error path turns into a resource
        // name.
        missingId: {
            id = R.id.img_profile;
            RoundedImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgProfile == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            // The result is cast to RatingBarVectorFix on assignment, so a rating_bar view of
            // another class throws ClassCastException here instead of reaching the null check.
            RatingBarVectorFix ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            // R.id.txtCancelled is referenced exactly as spelled, unlike the underscored IDs
            // around it, so renaming it in the layout means changing this line too.
            id = R.id.txtCancelled;
            TextView txtCancelled = ViewBindings.findChildViewById(rootView, id);
            if (txtCancelled == null) {
                break missingId;
            }

            id = R.id.txt_date;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txt_desc;
            TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtDesc == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all six lookups, so a root of
            // another type passes every check and then throws ClassCastException.
            return new V5ProfileReviewItemBinding((LinearLayout) rootView, imgProfile, ratingBar, txtCancelled, txtDate,
                    txtDesc, txtName);
        }
        // Reached only through a break, so id always names a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
