/*
 * Binds the view_top_bar_info_pink layout, whose one required child is memberName. inflate builds
 * the tree, optionally adds it to a parent, and bind checks for that child before wrapping the
 * root.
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

public final class ViewTopBarInfoPinkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView memberName;

    private ViewTopBarInfoPinkBinding(@NonNull LinearLayout rootView,
            @NonNull TextView memberName) {
        this.rootView = rootView;
        this.memberName = memberName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTopBarInfoPinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTopBarInfoPinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here so the layout's own root comes back for bind, with parent
        // used only for layout parameters; addView then attaches it if asked.
        View root = inflater.inflate(R.layout.view_top_bar_info_pink, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTopBarInfoPinkBinding bind(@NonNull View rootView) {
        // With a single required view there is no labelled block. A missing memberName throws
        // NullPointerException naming its resource.
        TextView memberName = ViewBindings.findChildViewById(rootView, R.id.memberName);
        if (memberName == null) {
            String missingId = rootView.getResources().getResourceName(R.id.memberName);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ViewTopBarInfoPinkBinding((LinearLayout) rootView, memberName);
    }
}
