package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * A view binding class for the layout resource file `fragment_auth_name.xml`.
 * This class is used to access individual views within the `fragment_auth_name.xml` layout file.
 */
public final class FragmentAuthNameBinding implements ViewBinding {

    /**
     * Layout root, returned by getRoot(). bind() casts it to CoordinatorLayout, so a layout with
     * another root type fails there with a ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Represents a text field for user input.
     * This field is used to capture the user's first name.
     */
    @NonNull
    public final EditText etFirstName;

    /**
     * Represents a text field for user input.
     * This field is used to capture the user's last name.
     */
    @NonNull
    public final EditText etLastName;

    /**
     * Represents an image view with the identifier `imvBack`.
     * This image view is used to display a back navigation icon in the registration layout.
     *
     * @see FragmentAuthNameBinding
     * @see R.id#imv_back
     */
    @NonNull
    public final ImageView imvBack;

    /**
     * Represents an image view with the identifier `imvNext`.
     * This image view is used to display a next navigation icon in the registration layout.
     *
     * @see FragmentAuthNameBinding
     * @see R.id#imv_next
     */
    @NonNull
    public final ImageView imvNext;

    /**
     * Represents a linear layout containing elements related to the registration process.
     */
    @NonNull
    public final LinearLayout lyRegistration;

    /**
     * Private; only bind() calls it, once all five lookups have succeeded, so no field is null.
     */
    private FragmentAuthNameBinding(@NonNull CoordinatorLayout rootView,
            @NonNull EditText etFirstName, @NonNull EditText etLastName,
            @NonNull ImageView imvBack, @NonNull ImageView imvNext,
            @NonNull LinearLayout lyRegistration) {
        this.rootView = rootView;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.imvBack = imvBack;
        this.imvNext = imvNext;
        this.lyRegistration = lyRegistration;
    }

    /**
     * Get the root CoordinatorLayout.
     *
     * @return The root CoordinatorLayout.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the fragment_auth_name layout without attaching it to a parent view.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new ViewBinding instance representing the inflated fragment_auth_name binding.
     */
    @NonNull
    public static FragmentAuthNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets layout params only when the caller adds it
        // to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the fragment_auth_name layout with the specified parent view and optionally attaches it.
     * This method inflates the fragment_auth_name layout using the provided LayoutInflater and parent view,
     * and optionally attaches the inflated view to the parent. It then binds the views in the inflated layout
     * using the bind method.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view to which the inflated view may be attached.
     * @param attachToParent Indicates whether the inflated view should be attached to the parent view.
     * @return A new ViewBinding instance representing the inflated fragment_auth_name binding.
     */
    @NonNull
    public static FragmentAuthNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only to build the root's layout params. Attaching by hand below
        // keeps the returned view the layout root, not the parent, for bind().
        View root = inflater.inflate(R.layout.fragment_auth_name, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true. A null parent with true throws a
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views in the provided root view to the FragmentAuthNameBinding instance.
     * This method is used to bind the views in the provided root view to the corresponding fields in the
     * FragmentAuthNameBinding instance. If a required view with a specific ID is missing, a NullPointerException
     * is thrown.
     *
     * @param rootView The root view containing the FragmentAuthNameBinding views to bind.
     * @return A FragmentAuthNameBinding instance with bound views.
     * @throws NullPointerException If a required view with a specific ID is missing in the root view.
     */
    @NonNull
    public static FragmentAuthNameBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. Checks stop
        // at the first gap. For example, if et_first_name and imv_next are both absent, only
        // et_first_name is named.
        missingId: {
            id = R.id.et_first_name;
            EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
            if (etFirstName == null) {
                break missingId;
            }

            id = R.id.et_last_name;
            EditText etLastName = ViewBindings.findChildViewById(rootView, id);
            if (etLastName == null) {
                break missingId;
            }

            id = R.id.imv_back;
            ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
            if (imvBack == null) {
                break missingId;
            }

            id = R.id.imv_next;
            ImageView imvNext = ViewBindings.findChildViewById(rootView, id);
            if (imvNext == null) {
                break missingId;
            }

            id = R.id.ly_registration;
            LinearLayout lyRegistration = ViewBindings.findChildViewById(rootView, id);
            if (lyRegistration == null) {
                break missingId;
            }

            // Reached only when all five views were found. The root is cast only at this point.
            return new FragmentAuthNameBinding((CoordinatorLayout) rootView, etFirstName, etLastName,
                    imvBack, imvNext, lyRegistration);
        }
        // Reports the failing ID by its "package:id/entry" resource name, thrown as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
