package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * A view binding class for the layout resource file `fragment_auth_email.xml`.
 * This class is used to access individual views within the `fragment_auth_email.xml` layout file.
 */
public final class FragmentAuthEmailBinding implements ViewBinding {

    /**
     * Layout root, set once in the constructor and returned unchanged by getRoot(). bind() casts
     * whatever root it is given to CoordinatorLayout, so a layout whose root is another view type
     * fails there with a ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Represents a button with the identifier `btnGetOtp`.
     * This button is used to request an OTP (One Time Password).
     */
    @NonNull
    public final Button btnGetOtp;

    /**
     * Represents a text field for user input.
     * This field is used to capture the user's email address.
     */
    @NonNull
    public final EditText etEmail;

    /**
     * Represents a text field for user input.
     * This field is used to capture the user's OTP (One Time Password).
     */
    @NonNull
    public final EditText etPin1;

    /**
     * Represents a text field for user input.
     * This field is used to capture the user's OTP (One Time Password).
     */
    @NonNull
    public final EditText etPin2;

    /**
     * Represents a text field for user input.
     * This field is used to capture the user's OTP (One Time Password).
     */
    @NonNull
    public final EditText etPin3;

    /**
     * Represents a text field for user input.
     * This field is used to capture the user's OTP (One Time Password).
     */
    @NonNull
    public final EditText etPin4;

    /**
     * Represents a text field for user input.
     * This field is used to capture the user's OTP (One Time Password).
     */
    @NonNull
    public final EditText etPin5;

    /**
     * Represents a text field for user input.
     * This field is used to capture the user's OTP (One Time Password).
     */
    @NonNull
    public final EditText etPin6;

    /**
     * Represents a hidden text field with the identifier `etPinHidden`.
     */
    @NonNull
    public final EditText etPinHidden;

    /**
     * Represents an image view with the identifier `imvBack`.
     * This image view is used to display a back navigation icon in the registration layout.
     *
     * @see FragmentAuthEmailBinding
     * @see R.id#imv_back
     */
    @NonNull
    public final ImageView imvBack;

    /**
     * Represents an image view with the identifier `imvNext`.
     * This image view is used to display a next navigation icon in the registration layout.
     *
     * @see FragmentAuthEmailBinding
     * @see R.id#imv_next
     */
    @NonNull
    public final ImageView imvNext;

    /**
     * Represents a linear layout with the identifier `lyEmailOtp`.
     */
    @NonNull
    public final LinearLayout lyEmailOtp;

    /**
     * Represents a LinearLayout with the identifier `lyRegistration`.
     * The linear layout element contains elements related to the registration process.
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
     * Represents a text view with the identifier `tvEmailOtp`.
     *
     * @see TextView
     * @see R.id#tv_email_otp
     */
    @NonNull
    public final TextView tvEmailOtp;

    /**
     * Represents a TextView with the identifier `tvEmailTerms`.
     * This text view is used to display the terms and conditions for the email field.
     *
     * @see TextView
     * @see R.id#tv_email_terms
     */
    @NonNull
    public final TextView tvEmailTerms;

    /**
     * Represents a help text view with the identifier `tvHelp`.
     * This text view is used to display help-related information to the user.
     *
     * @see TextView
     * @see R.id#tv_help
     */
    @NonNull
    public final TextView tvHelp;

    /**
     * Private so that bind() is the only way to build an instance. By the time it runs, every
     * lookup has already succeeded, which is what lets each public field be final and non-null.
     */
    private FragmentAuthEmailBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnGetOtp,
            @NonNull EditText etEmail, @NonNull EditText etPin1, @NonNull EditText etPin2,
            @NonNull EditText etPin3, @NonNull EditText etPin4, @NonNull EditText etPin5,
            @NonNull EditText etPin6, @NonNull EditText etPinHidden, @NonNull ImageView imvBack,
            @NonNull ImageView imvNext, @NonNull LinearLayout lyEmailOtp,
            @NonNull LinearLayout lyRegistration, @NonNull ProgressBar pbAuthLoading,
            @NonNull TextView tvEmailOtp, @NonNull TextView tvEmailTerms, @NonNull TextView tvHelp) {
        this.rootView = rootView;
        this.btnGetOtp = btnGetOtp;
        this.etEmail = etEmail;
        this.etPin1 = etPin1;
        this.etPin2 = etPin2;
        this.etPin3 = etPin3;
        this.etPin4 = etPin4;
        this.etPin5 = etPin5;
        this.etPin6 = etPin6;
        this.etPinHidden = etPinHidden;
        this.imvBack = imvBack;
        this.imvNext = imvNext;
        this.lyEmailOtp = lyEmailOtp;
        this.lyRegistration = lyRegistration;
        this.pbAuthLoading = pbAuthLoading;
        this.tvEmailOtp = tvEmailOtp;
        this.tvEmailTerms = tvEmailTerms;
        this.tvHelp = tvHelp;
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
     * Inflates the fragment_auth_email layout without attaching it to a parent view.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new ViewBinding instance representing the inflated fragment_auth_email binding.
     */
    @NonNull
    public static FragmentAuthEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root is inflated without a parent to derive its
        // layout params from. The caller supplies them when it adds the view to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the fragment_auth_email layout with the specified parent view and optionally attaches it.
     * This method inflates the fragment_auth_email layout using the provided LayoutInflater and parent view,
     * and optionally attaches the inflated view to the parent. It then binds the views in the inflated layout
     * using the bind method.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view to which the inflated view may be attached.
     * @param attachToParent Indicates whether the inflated view should be attached to the parent view.
     * @return A new ViewBinding instance representing the inflated fragment_auth_email binding.
     */
    @NonNull
    public static FragmentAuthEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params for the root. Attach
        // stays false here and is done by hand below, because inflating with attach set returns
        // the parent rather than the layout root, and bind() needs the layout root.
        View root = inflater.inflate(R.layout.fragment_auth_email, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so a null parent is allowed only together
            // with false. Passing true with a null parent fails here with a NullPointerException.
            parent.addView(root);
        }
        // Binding happens after the optional attach, so the views are already in the parent's
        // hierarchy when the fields are filled.
        return bind(root);
    }

    /**
     * Binds the views in the provided root view to the FragmentAuthEmailBinding instance.
     * This method is used to bind the views in the provided root view to the corresponding fields in the
     * FragmentAuthEmailBinding instance. If a required view with a specific ID is missing, a NullPointerException
     * is thrown.
     *
     * @param rootView The root view containing the FragmentAuthEmailBinding views to bind.
     * @return A FragmentAuthEmailBinding instance with bound views.
     * @throws NullPointerException If a required view with a specific ID is missing in the root view.
     */
    @NonNull
    public static FragmentAuthEmailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step assigns id before its lookup, so after any break the variable holds the ID
        // that was not found, and the code below the block can name it. Lookups run in this order
        // and stop at the first missing view. For example, if both et_pin_3 and tv_help are
        // absent, only et_pin_3 is reported.
        missingId: {
            id = R.id.btn_get_otp;
            // findChildViewById searches the views under the root rather than matching the root
            // itself.
            Button btnGetOtp = ViewBindings.findChildViewById(rootView, id);
            if (btnGetOtp == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            // The six pin fields and the hidden pin field are all required. Removing any one of
            // them from the layout makes bind() throw rather than return a partly filled binding.
            id = R.id.et_pin_1;
            EditText etPin1 = ViewBindings.findChildViewById(rootView, id);
            if (etPin1 == null) {
                break missingId;
            }

            id = R.id.et_pin_2;
            EditText etPin2 = ViewBindings.findChildViewById(rootView, id);
            if (etPin2 == null) {
                break missingId;
            }

            id = R.id.et_pin_3;
            EditText etPin3 = ViewBindings.findChildViewById(rootView, id);
            if (etPin3 == null) {
                break missingId;
            }

            id = R.id.et_pin_4;
            EditText etPin4 = ViewBindings.findChildViewById(rootView, id);
            if (etPin4 == null) {
                break missingId;
            }

            id = R.id.et_pin_5;
            EditText etPin5 = ViewBindings.findChildViewById(rootView, id);
            if (etPin5 == null) {
                break missingId;
            }

            id = R.id.et_pin_6;
            EditText etPin6 = ViewBindings.findChildViewById(rootView, id);
            if (etPin6 == null) {
                break missingId;
            }

            id = R.id.et_pin_hidden;
            EditText etPinHidden = ViewBindings.findChildViewById(rootView, id);
            if (etPinHidden == null) {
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

            id = R.id.ly_email_otp;
            LinearLayout lyEmailOtp = ViewBindings.findChildViewById(rootView, id);
            if (lyEmailOtp == null) {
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

            id = R.id.tv_email_otp;
            TextView tvEmailOtp = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailOtp == null) {
                break missingId;
            }

            id = R.id.tv_email_terms;
            TextView tvEmailTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailTerms == null) {
                break missingId;
            }

            id = R.id.tv_help;
            TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded. The root cast comes last, so a
            // root of the wrong type is reported only after every child view has been found.
            return new FragmentAuthEmailBinding((CoordinatorLayout) rootView, btnGetOtp, etEmail,
                    etPin1, etPin2, etPin3, etPin4, etPin5, etPin6, etPinHidden, imvBack, imvNext,
                    lyEmailOtp, lyRegistration, pbAuthLoading, tvEmailOtp, tvEmailTerms, tvHelp);
        }
        // Turns the numeric ID left by the failed step into its resource name for the message, in
        // the form "package:id/entry". Callers of bind() therefore see a NullPointerException, not
        // a resource exception, for a layout that lacks a view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
