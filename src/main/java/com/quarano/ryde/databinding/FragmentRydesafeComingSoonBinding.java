/*
 * Binds the fragment_rydesafe_coming_soon layout, whose root is a RelativeLayout and whose only
 * required child is imvClose. inflate passes the inflated root to bind, which either returns the
 * binding or throws if imvClose is absent.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentRydesafeComingSoonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imvClose;

    private FragmentRydesafeComingSoonBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imvClose) {
        this.rootView = rootView;
        this.imvClose = imvClose;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRydesafeComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRydesafeComingSoonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rydesafe_coming_soon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds imvClose below rootView by id. If it is missing, control leaves the labeled block with
     * id still set to R.id.imv_close. A root that is not a RelativeLayout fails at the cast when
     * constructing.
     */
    @NonNull
    public static FragmentRydesafeComingSoonBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the required view that is missing.
        int id;
        missingId: {
            id = R.id.imv_close;
            ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
            if (imvClose == null) {
                break missingId;
            }

            return new FragmentRydesafeComingSoonBinding((RelativeLayout) rootView, imvClose);
        }
        // Since only one lookup exists, the reported name is always that of imv_close, ending in
        // id/imv_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
