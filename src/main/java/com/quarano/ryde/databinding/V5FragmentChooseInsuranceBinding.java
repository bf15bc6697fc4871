/*
 * Wraps the choose-insurance layout by keeping the root ScrollView and six required children as
 * final fields, so callers read them directly instead of searching the view tree. Both inflate
 * overloads build the hierarchy and pass its root to bind, and bind can also be used on its own
 * with a view inflated elsewhere. Either way, the private constructor runs only after every child
 * has been found, so a returned binding never holds a null view.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentChooseInsuranceBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns it typed as ScrollView rather than plain
     * View.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnGetQuoteAviva;

    @NonNull
    public final LinearLayout lyInsuranceDetails;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView title1;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtEdit;

    private V5FragmentChooseInsuranceBinding(@NonNull ScrollView rootView,
            @NonNull Button btnGetQuoteAviva, @NonNull LinearLayout lyInsuranceDetails,
            @NonNull TextView title, @NonNull TextView title1, @NonNull TextView txtDescription,
            @NonNull TextView txtEdit) {
        this.rootView = rootView;
        this.btnGetQuoteAviva = btnGetQuoteAviva;
        this.lyInsuranceDetails = lyInsuranceDetails;
        this.title = title;
        this.title1 = title1;
        this.txtDescription = txtDescription;
        this.txtEdit = txtEdit;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static V5FragmentChooseInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V5FragmentChooseInsuranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the inflater still uses parent to build the root's
        // layout params while addView below does the attaching. A true attachToParent therefore
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.v5_fragment_choose_insurance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V5FragmentChooseInsuranceBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Any failed lookup breaks out of this block with id still holding the id that failed;
        // falling through to the return means all six were found.
        missingId: {
            id = R.id.btn_get_quote_aviva;
            Button btnGetQuoteAviva = ViewBindings.findChildViewById(rootView, id);
            if (btnGetQuoteAviva == null) {
                break missingId;
            }

            id = R.id.ly_insurance_details;
            LinearLayout lyInsuranceDetails = ViewBindings.findChildViewById(rootView, id);
            if (lyInsuranceDetails == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_1;
            TextView title1 = ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            id = R.id.txt_description;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txt_edit;
            TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
            if (txtEdit == null) {
                break missingId;
            }

            // The cast means the root itself must be a ScrollView, or bind fails with
            // ClassCastException even when every child exists.
            return new V5FragmentChooseInsuranceBinding((ScrollView) rootView, btnGetQuoteAviva,
                    lyInsuranceDetails, title, title1, txtDescription, txtEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
