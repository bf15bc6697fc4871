/*
 * Collects the first and last name for the sign-up model passed in through the fragment arguments,
 * then hands the updated model to the gender step. The model arrives under "authUserModel" and is
 * read back in onViewCreated. One text watcher on both fields keeps the Next arrow's state in step
 * with the input. onClick copies the trimmed names into the model before replacing this screen.
 */
package com.galvedex.ryde.v5.login.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.quarano.ryde.databinding.FragmentAuthNameBinding;
import com.galvedex.ryde.data.model.AuthUserModel;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;

/**
 * Sign-up step between the email and gender steps: takes the first and last name into the
 * AuthUserModel and moves on to the gender step.
 */
public class AuthNameFragment extends BaseFragment implements View.OnClickListener {

    private FragmentAuthNameBinding binding;

    private AuthUserModel authUserModel;

    /**
     * Putting the model in the arguments lets it come back when the system recreates the fragment.
     */
    public static AuthNameFragment newInstance(AuthUserModel authUserModel) {
        AuthNameFragment fragment = new AuthNameFragment();
        Bundle args = new Bundle();
        args.putSerializable("authUserModel", authUserModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAuthNameBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the model stays null and both fields start empty.
        Bundle args = getArguments();
        if (args != null)
            authUserModel = (AuthUserModel) args.getSerializable("authUserModel");

        binding.imvBack.setOnClickListener(this);
        binding.imvNext.setOnClickListener(this);

        // One watcher serves both fields, and only afterTextChanged acts: each edit re-checks both
        // names.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNext();
            }
        };
        binding.etFirstName.addTextChangedListener(watcher);
        binding.etLastName.addTextChangedListener(watcher);

        // Refilling from the model keeps names typed earlier when the user comes back to this
        // step; each setText also fires the watcher.
        if (authUserModel != null) {
            binding.etFirstName.setText(authUserModel.firstName);
            binding.etLastName.setText(authUserModel.lastName);
        }
        // This call sets Next's state even when no text was set: with both fields empty it gives
        // alpha 0.5 and not clickable.
        updateNext();

        RDApplication.trackAppScreen("NameSignup");
    }

    /** Next is live only with both names filled in. */
    private void updateNext() {
        // Trimming makes a name of only spaces count as empty, so "  " in either field gives
        // filled false.
        boolean filled = !TextUtils.isEmpty(binding.etFirstName.getText().toString().trim())
                && !TextUtils.isEmpty(binding.etLastName.getText().toString().trim());
        binding.imvNext.setAlpha(filled ? 1f : 0.5f);
        binding.imvNext.setClickable(filled);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_back:
                mActivity.onBackPressed();
                break;

            case R.id.imv_next:
                mActivity.hideKeyboard();
                // The model gets the same trimmed text that updateNext tested, without surrounding
                // spaces.
                authUserModel.firstName = binding.etFirstName.getText().toString().trim();
                authUserModel.lastName = binding.etLastName.getText().toString().trim();
                mActivity.replaceFragmentFullScreen(AuthGenderFragment.newInstance(authUserModel), true);
                break;
        }
    }
}
