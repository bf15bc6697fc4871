/*
 * Binds the v5_quantity_select_dialog layout: a Button, two ImageViews and two TextViews under a
 * LinearLayout root. inflate produces the tree and passes its root to bind, which looks the five
 * views up by ID in field order. bind then builds the binding, casting the root to LinearLayout.
 * The first lookup that returns null stops bind with a NullPointerException naming that ID, so any
 * instance holds all five views.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5QuantitySelectDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnApply;

    @NonNull
    public final ImageView btnMinus;

    @NonNull
    public final ImageView btnPlus;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvQuantity;

    /**
     * Parameters follow bind's lookup order; btnMinus and btnPlus are both ImageViews, as are
     * tvName and tvQuantity both TextViews, so swapping either pair would compile while attaching
     * the wrong views.
     */
    private V5QuantitySelectDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
            @NonNull ImageView btnMinus, @NonNull ImageView btnPlus, @NonNull TextView tvName,
            @NonNull TextView tvQuantity) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnMinus = btnMinus;
        this.btnPlus = btnPlus;
        this.tvName = tvName;
        this.tvQuantity = tvQuantity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V5QuantitySelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V5QuantitySelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the dialog's own root instead of parent;
        // attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.v5_quantity_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V5QuantitySelectDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Each lookup first stores its ID in id, so a break leaves id naming the absent view; for
        // example, if btn_apply and btn_minus are found but btn_plus is not, id equals
        // R.id.btn_plus.
        missingId: {
            id = R.id.btn_apply;
            Button btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btn_minus;
            // btn_minus and btn_plus are cast to ImageView on assignment, so if the layout
            // declares either with another class, ClassCastException is thrown here instead of the
            // null check.
            ImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
            if (btnMinus == null) {
                break missingId;
            }

            id = R.id.btn_plus;
            ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
            if (btnPlus == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_quantity;
            TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvQuantity == null) {
                break missingId;
            }

            // The LinearLayout cast runs after all five lookups, so a root of another type passes
            // every check and then throws ClassCastException.
            return new V5QuantitySelectDialogBinding((LinearLayout) rootView, btnApply, btnMinus, btnPlus, tvName,
                    tvQuantity);
        }
        // Only a break reaches this line, so the resource name built here always belongs to a view
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
