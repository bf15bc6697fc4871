/*
 * Binds the v5_profile_picture_selector layout. inflate builds the tree and passes its root to
 * bind, which finds one Button and one ImageView by ID and only then constructs the binding, with
 * the root cast to LinearLayout. A lookup that finds nothing ends bind with a NullPointerException
 * naming that ID, so an instance always holds both views.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5ProfilePictureSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnPhoto;

    @NonNull
    public final ImageView imvPlaceholder;

    private V5ProfilePictureSelectorBinding(@NonNull LinearLayout rootView, @NonNull Button btnPhoto,
            @NonNull ImageView imvPlaceholder) {
        this.rootView = rootView;
        this.btnPhoto = btnPhoto;
        this.imvPlaceholder = imvPlaceholder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V5ProfilePictureSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V5ProfilePictureSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent;
        // parent only supplies layout parameters, and attachToParent true requires it to be
        // non-null for addView.
        View root = inflater.inflate(R.layout.v5_profile_picture_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V5ProfilePictureSelectorBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // id keeps the last ID tried, so after a break it names the absent view; for example, if
        // btn_photo is found but imv_placeholder is not, the message names imv_placeholder.
        missingId: {
            id = R.id.btn_photo;
            Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnPhoto == null) {
                break missingId;
            }

            id = R.id.imv_placeholder;
            ImageView imvPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (imvPlaceholder == null) {
                break missingId;
            }

            // The cast happens after both lookups, so a root that is not a LinearLayout throws
            // ClassCastException even when both children exist.
            return new V5ProfilePictureSelectorBinding((LinearLayout) rootView, btnPhoto, imvPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
