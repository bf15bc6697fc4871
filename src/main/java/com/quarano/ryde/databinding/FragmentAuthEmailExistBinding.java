package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * A view binding class for the layout resource file `fragment_auth_email_exist.xml`.
 * This class is used to access individual views within the `fragment_auth_email_exist.xml` layout file.
 */
public final class FragmentAuthEmailExistBinding implements ViewBinding {

    /**
     * Layout root, set once in the constructor and returned by getRoot(). bind() casts the root it
     * is given to CoordinatorLayout, so a layout with a different root type fails there with a
     * ClassCastException.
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
     * This image view is used to display a back navigation icon.
     *
     * @see FragmentAuthEmailExistBinding
     * @see R.id#imv_back
     */
    @NonNull
    public final ImageView imvBack;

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
     * Private so that only bind() creates instances, and only after all twelve views were found.
     * That is why no field here can be null.
     */
    private FragmentAuthEmailExistBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Button btnGetOtp, @NonNull EditText etEmail, @NonNull EditText etPin1,
            @NonNull EditText etPin2, @NonNull EditText etPin3, @NonNull EditText etPin4,
            @NonNull EditText etPin5, @NonNull EditText etPin6, @NonNull EditText etPinHidden,
            @NonNull ImageView imvBack, @NonNull ProgressBar pbAuthLoading,
            @NonNull TextView tvEmailOtp) {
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
        this.pbAuthLoading = pbAuthLoading;
        this.tvEmailOtp = tvEmailOtp;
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
     * Inflates the fragment_auth_email_exist layout without attaching it to a parent view.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new ViewBinding instance representing the inflated fragment_auth_email_exist binding.
     */
    @NonNull
    public static FragmentAuthEmailExistBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the fragment_auth_email_exist layout with the specified parent view and optionally attaches it.
     * This method inflates the fragment_auth_email_exist layout using the provided LayoutInflater and parent view,
     * and optionally attaches the inflated view to the parent. It then binds the views in the inflated layout
     * using the bind method.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view to which the inflated view may be attached.
     * @param attachToParent Indicates whether the inflated view should be attached to the parent view.
     * @return A new ViewBinding instance representing the inflated fragment_auth_email_exist binding.
     */
    @NonNull
    public static FragmentAuthEmailExistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for building the root's layout params, and attach is kept
        // false. Inflating with attach set would return the parent instead of the layout root,
        // which is what bind() must receive.
        View root = inflater.inflate(R.layout.fragment_auth_email_exist, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. A null parent is valid only with false,
            // and true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views in the provided root view to the FragmentAuthEmailExistBinding instance.
     * This method is used to bind the views in the provided root view to the corresponding fields in the
     * FragmentAuthEmailExistBinding instance. If a required view with a specific ID is missing, a NullPointerException
     * is thrown.
     *
     * @param rootView The root view containing the FragmentAuthEmailExistBinding views to bind.
     * @return A FragmentAuthEmailExistBinding instance with bound views.
     * @throws NullPointerException If a required view with a specific ID is missing in the root view.
     */
    @NonNull
    public static FragmentAuthEmailExistBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before every lookup, so a break leaves it naming the view that was not found.
        // Checks run top to bottom and stop at the first gap. For example, with both imv_back and
        // tv_email_otp missing, only imv_back is named.
        missingId: {
            id = R.id.btn_get_otp;
            Button btnGetOtp = ViewBindings.findChildViewById(rootView, id);
            if (btnGetOtp == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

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

            // The hidden pin field is required like the six visible ones. A layout without it
            // makes bind() throw instead of returning a binding.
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

            // Reached only after all twelve lookups succeeded. The root is cast only now, so a
            // root of the wrong type surfaces after the child checks pass.
            return new FragmentAuthEmailExistBinding((CoordinatorLayout) rootView, btnGetOtp, etEmail,
                    etPin1, etPin2, etPin3, etPin4, etPin5, etPin6, etPinHidden, imvBack,
                    pbAuthLoading, tvEmailOtp);
        }
        // Converts the failing numeric ID into its "package:id/entry" resource name for the
        // message. A missing view is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
