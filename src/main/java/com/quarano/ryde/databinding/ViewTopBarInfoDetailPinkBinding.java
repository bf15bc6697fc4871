/*
 * Binds the view_top_bar_info_detail_pink layout. inflate builds the view tree, optionally adds it
 * to a parent, then calls bind. bind finds four required child views by id and keeps them, with
 * the root cast to LinearLayout.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class ViewTopBarInfoDetailPinkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView genderInfoImage;

    @NonNull
    public final ImageView imvBusiness;

    @NonNull
    public final TextView numberReview;

    @NonNull
    public final TextView ratingView;

    private ViewTopBarInfoDetailPinkBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView genderInfoImage, @NonNull ImageView imvBusiness,
            @NonNull TextView numberReview, @NonNull TextView ratingView) {
        this.rootView = rootView;
        this.genderInfoImage = genderInfoImage;
        this.imvBusiness = imvBusiness;
        this.numberReview = numberReview;
        this.ratingView = ratingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTopBarInfoDetailPinkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTopBarInfoDetailPinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than parent,
        // which bind needs; parent still supplies layout parameters before the manual addView.
        View root = inflater.inflate(R.layout.view_top_bar_info_detail_pink, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTopBarInfoDetailPinkBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id at the first missing
        // view. For example, if imv_business is absent, id holds R.id.imv_business and the code
        // after the block reports that name.
        missingId: {
            id = R.id.genderInfoImage;
            ImageView genderInfoImage = ViewBindings.findChildViewById(rootView, id);
            if (genderInfoImage == null) {
                break missingId;
            }

            id = R.id.imv_business;
            ImageView imvBusiness = ViewBindings.findChildViewById(rootView, id);
            if (imvBusiness == null) {
                break missingId;
            }

            id = R.id.numberReview;
            TextView numberReview = ViewBindings.findChildViewById(rootView, id);
            if (numberReview == null) {
                break missingId;
            }

            id = R.id.ratingView;
            TextView ratingView = ViewBindings.findChildViewById(rootView, id);
            if (ratingView == null) {
                break missingId;
            }

            // Reached only when all four views were found. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ViewTopBarInfoDetailPinkBinding((LinearLayout) rootView, genderInfoImage,
                    imvBusiness, numberReview, ratingView);
        }
        // Builds the message from the resource name of the id that was missing, which
        // getResourceName returns in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
