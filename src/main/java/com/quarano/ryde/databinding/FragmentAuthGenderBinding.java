package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * A view binding class for the layout resource file `fragment_auth_gender.xml`.
 * This class is used to access individual views within the `fragment_auth_gender.xml` layout file.
 */
public final class FragmentAuthGenderBinding implements ViewBinding {

    /**
     * Layout root, returned by getRoot(). bind() casts it to CoordinatorLayout, so a layout with
     * another root type fails there with a ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Represents an image view with the identifier `imvBack`.
     * This image view is used to display a back navigation icon in the registration layout.
     *
     * @see FragmentAuthGenderBinding
     * @see R.id#imv_back
     */
    @NonNull
    public final ImageView imvBack;

    /**
     * Represents an image view with the identifier `imvNext`.
     * This image view is used to display a next navigation icon in the registration layout.
     *
     * @see FragmentAuthGenderBinding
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
     * Represents a ProgressBar with the identifier `pbAuthLoading`.
     * This progress bar is used to display the loading status of the application.
     */
    @NonNull
    public final ProgressBar pbAuthLoading;

    /**
     * Represents a radio button with the identifier `rd_register_female`.
     * This radio button allows the user to select the "Female" gender option during registration.
     */
    @NonNull
    public final RadioButton rdRegisterFemale;

    /**
     * Represents a radio button with the identifier `rd_register_male`.
     * This radio button allows the user to select the "Male" gender option during registration.
     */
    @NonNull
    public final RadioButton rdRegisterMale;

    /**
     * Private; only bind() calls it, after all six lookups succeeded, so every field is non-null.
     */
    private FragmentAuthGenderBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView imvBack, @NonNull ImageView imvNext,
            @NonNull LinearLayout lyRegistration, @NonNull ProgressBar pbAuthLoading,
            @NonNull RadioButton rdRegisterFemale, @NonNull RadioButton rdRegisterMale) {
        this.rootView = rootView;
        this.imvBack = imvBack;
        this.imvNext = imvNext;
        this.lyRegistration = lyRegistration;
        this.pbAuthLoading = pbAuthLoading;
        this.rdRegisterFemale = rdRegisterFemale;
        this.rdRegisterMale = rdRegisterMale;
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
     * Inflates the fragment_auth_gender layout without attaching it to a parent view.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new ViewBinding instance representing the inflated fragment_auth_gender binding.
     */
    @NonNull
    public static FragmentAuthGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the fragment_auth_gender layout with the specified parent view and optionally attaches it.
     * This method inflates the fragment_auth_gender layout using the provided LayoutInflater and parent view,
     * and optionally attaches the inflated view to the parent. It then binds the views in the inflated layout
     * using the bind method.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view to which the inflated view may be attached.
     * @param attachToParent Indicates whether the inflated view should be attached to the parent view.
     * @return A new ViewBinding instance representing the inflated fragment_auth_gender binding.
     */
    @NonNull
    public static FragmentAuthGenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent only to build layout params and adds the view by hand below. Inflating
        // with attach set would return the parent rather than the layout root that bind() needs.
        View root = inflater.inflate(R.layout.fragment_auth_gender, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so true with a null parent throws a
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views in the provided root view to the FragmentAuthGenderBinding instance.
     * This method is used to bind the views in the provided root view to the corresponding fields in the
     * FragmentAuthGenderBinding instance. If a required view with a specific ID is missing, a NullPointerException
     * is thrown.
     *
     * @param rootView The root view containing the FragmentAuthGenderBinding views to bind.
     * @return A FragmentAuthGenderBinding instance with bound views.
     * @throws NullPointerException If a required view with a specific ID is missing in the root view.
     */
    @NonNull
    public static FragmentAuthGenderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each lookup, so after a break it names the missing view. Checks
        // stop at the first gap. For example, if both radio buttons are absent, only
        // rd_register_female is reported.
        missingId: {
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

            id = R.id.pb_auth_loading;
            ProgressBar pbAuthLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbAuthLoading == null) {
                break missingId;
            }

            id = R.id.rd_register_female;
            RadioButton rdRegisterFemale = ViewBindings.findChildViewById(rootView, id);
            if (rdRegisterFemale == null) {
                break missingId;
            }

            id = R.id.rd_register_male;
            RadioButton rdRegisterMale = ViewBindings.findChildViewById(rootView, id);
            if (rdRegisterMale == null) {
                break missingId;
            }

            // Reached only when all six views exist. The root cast happens last, after every child
            // check.
            return new FragmentAuthGenderBinding((CoordinatorLayout) rootView, imvBack, imvNext,
                    lyRegistration, pbAuthLoading, rdRegisterFemale, rdRegisterMale);
        }
        // Builds the message from the resource name of the last ID tried, which is the one that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
