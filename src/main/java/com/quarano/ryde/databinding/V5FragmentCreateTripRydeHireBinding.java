/*
 * Binds the ryde-hire trip creation layout: a RelativeLayout root and thirteen required children.
 * Three of those children are of the custom classes OptionsDialog, PriceBlock and
 * SearchAddressView, and they are found by id exactly like the platform widgets. The inflate
 * overloads create the hierarchy and funnel into bind. bind resolves every child in a fixed order,
 * throws on the first id it cannot find, and only then calls the private constructor, so every
 * field of a returned binding is set and non-null.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.RydeHire.PriceBlock;
import com.galvedex.ryde.v5.RydeHire.SearchAddressView;
import com.galvedex.ryde.v5.createtrip.OptionsDialog;

public final class V5FragmentCreateTripRydeHireBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which narrows the return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imvBack;

    @NonNull
    public final ImageView imvRydeCredit;

    @NonNull
    public final LinearLayout lyConfirmPickup;

    @NonNull
    public final LinearLayout lyPickup;

    @NonNull
    public final LinearLayout lyRydeCredits;

    @NonNull
    public final RelativeLayout lyTopBar;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final LinearLayout mapFragment;

    /**
     * Declared with the custom OptionsDialog type, so the layout element carrying this id must be
     * that class or a subclass of it. The lookup result is cast on assignment in bind.
     */
    @NonNull
    public final OptionsDialog optionsBlock;

    @NonNull
    public final PriceBlock priceBlock;

    @NonNull
    public final TextView tvPickUp;

    @NonNull
    public final TextView tvRydeCredits;

    @NonNull
    public final SearchAddressView viewSearchAddress;

    /**
     * Takes its fourteen views positionally, and several share a type (four LinearLayouts, two
     * ImageViews, two TextViews), so the compiler will not catch two swapped arguments of the same
     * type. The call in bind must keep this exact order.
     */
    private V5FragmentCreateTripRydeHireBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imvBack, @NonNull ImageView imvRydeCredit,
            @NonNull LinearLayout lyConfirmPickup, @NonNull LinearLayout lyPickup,
            @NonNull LinearLayout lyRydeCredits, @NonNull RelativeLayout lyTopBar,
            @NonNull FrameLayout mapContainer, @NonNull LinearLayout mapFragment,
            @NonNull OptionsDialog optionsBlock, @NonNull PriceBlock priceBlock,
            @NonNull TextView tvPickUp, @NonNull TextView tvRydeCredits,
            @NonNull SearchAddressView viewSearchAddress) {
        this.rootView = rootView;
        this.imvBack = imvBack;
        this.imvRydeCredit = imvRydeCredit;
        this.lyConfirmPickup = lyConfirmPickup;
        this.lyPickup = lyPickup;
        this.lyRydeCredits = lyRydeCredits;
        this.lyTopBar = lyTopBar;
        this.mapContainer = mapContainer;
        this.mapFragment = mapFragment;
        this.optionsBlock = optionsBlock;
        this.priceBlock = priceBlock;
        this.tvPickUp = tvPickUp;
        this.tvRydeCredits = tvRydeCredits;
        this.viewSearchAddress = viewSearchAddress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V5FragmentCreateTripRydeHireBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V5FragmentCreateTripRydeHireBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach even when attachToParent is true: parent only
        // supplies layout params here, and the explicit addView does the attaching. A true flag
        // with a null parent therefore fails at addView.
        View root = inflater.inflate(R.layout.v5_fragment_create_trip_ryde_hire, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V5FragmentCreateTripRydeHireBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.imv_back;
            ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
            if (imvBack == null) {
                break missingId;
            }

            id = R.id.imv_ryde_credit;
            ImageView imvRydeCredit = ViewBindings.findChildViewById(rootView, id);
            if (imvRydeCredit == null) {
                break missingId;
            }

            id = R.id.ly_confirm_pickup;
            LinearLayout lyConfirmPickup = ViewBindings.findChildViewById(rootView, id);
            if (lyConfirmPickup == null) {
                break missingId;
            }

            id = R.id.ly_pickup;
            LinearLayout lyPickup = ViewBindings.findChildViewById(rootView, id);
            if (lyPickup == null) {
                break missingId;
            }

            id = R.id.ly_ryde_credits;
            LinearLayout lyRydeCredits = ViewBindings.findChildViewById(rootView, id);
            if (lyRydeCredits == null) {
                break missingId;
            }

            id = R.id.ly_top_bar;
            RelativeLayout lyTopBar = ViewBindings.findChildViewById(rootView, id);
            if (lyTopBar == null) {
                break missingId;
            }

            id = R.id.map_container;
            FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.mapFragment;
            // findChildViewById is generic, so its result is cast to the declared type at this
            // assignment. If the element with this id is not a LinearLayout, bind throws
            // ClassCastException instead of the missing-view error.
            LinearLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
            if (mapFragment == null) {
                break missingId;
            }

            id = R.id.options_block;
            OptionsDialog optionsBlock = ViewBindings.findChildViewById(rootView, id);
            if (optionsBlock == null) {
                break missingId;
            }

            id = R.id.price_block;
            PriceBlock priceBlock = ViewBindings.findChildViewById(rootView, id);
            if (priceBlock == null) {
                break missingId;
            }

            id = R.id.tv_pick_up;
            TextView tvPickUp = ViewBindings.findChildViewById(rootView, id);
            if (tvPickUp == null) {
                break missingId;
            }

            id = R.id.tv_ryde_credits;
            TextView tvRydeCredits = ViewBindings.findChildViewById(rootView, id);
            if (tvRydeCredits == null) {
                break missingId;
            }

            id = R.id.view_search_address;
            SearchAddressView viewSearchAddress = ViewBindings.findChildViewById(rootView, id);
            if (viewSearchAddress == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the root must itself be a
            // RelativeLayout for this cast to pass.
            return new V5FragmentCreateTripRydeHireBinding((RelativeLayout) rootView, imvBack,
                    imvRydeCredit, lyConfirmPickup, lyPickup, lyRydeCredits, lyTopBar, mapContainer,
                    mapFragment, optionsBlock, priceBlock, tvPickUp, tvRydeCredits,
                    viewSearchAddress);
        }
        // getResourceName gives the full resource name of the id left over from the failed lookup,
        // so the message identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
