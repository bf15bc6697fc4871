/*
 * Binds the taxi trip creation layout: a RelativeLayout root with three required children, two
 * LinearLayouts and a TextView. Either inflate overload creates the hierarchy and hands it to
 * bind. bind resolves the three ids in order, throws on the first missing one, and builds the
 * binding only when all exist.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentCreateTripTaxiBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout lyCreateTrip;

    @NonNull
    public final LinearLayout startEndContainer;

    @NonNull
    public final TextView tvDistance;

    /**
     * Both LinearLayout arguments share a type, so their order here and in the call from bind must
     * match, or each of the two fields gets the other's view.
     */
    private V5FragmentCreateTripTaxiBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout lyCreateTrip, @NonNull LinearLayout startEndContainer,
            @NonNull TextView tvDistance) {
        this.rootView = rootView;
        this.lyCreateTrip = lyCreateTrip;
        this.startEndContainer = startEndContainer;
        this.tvDistance = tvDistance;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V5FragmentCreateTripTaxiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V5FragmentCreateTripTaxiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout params. Attaching is done by addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.v5_fragment_create_trip_taxi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V5FragmentCreateTripTaxiBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.lyCreateTrip;
            LinearLayout lyCreateTrip = ViewBindings.findChildViewById(rootView, id);
            if (lyCreateTrip == null) {
                break missingId;
            }

            id = R.id.start_end_container;
            LinearLayout startEndContainer = ViewBindings.findChildViewById(rootView, id);
            if (startEndContainer == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout for this cast; otherwise bind throws
            // ClassCastException even after all three children were found.
            return new V5FragmentCreateTripTaxiBinding((RelativeLayout) rootView, lyCreateTrip,
                    startEndContainer, tvDistance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
