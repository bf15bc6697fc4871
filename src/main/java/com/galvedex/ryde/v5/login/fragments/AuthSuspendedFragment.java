/*
 * Shown when the backend reports a suspended account; its single button opens the user's email app
 * with a message to support already addressed and given a subject.
 */
package com.galvedex.ryde.v5.login.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;

public class AuthSuspendedFragment extends BaseFragment implements View.OnClickListener {
    private Button btnContactSuppprt;

    public static AuthSuspendedFragment newInstance() {
        return new AuthSuspendedFragment();
    }

    @Override
    protected View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth_suspended, container, false);
        btnContactSuppprt = (Button) view.findViewById(R.id.btn_contact_support);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnContactSuppprt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_contact_support) {
            Intent intentContact = new Intent(Intent.ACTION_VIEW);
            // The subject is carried as a query parameter of the mailto URI, and ACTION_VIEW lets
            // the installed email app compose the message.
            intentContact.setData(Uri.parse("mailto:support@company.example?subject=[Driver] Suspended Account"));
            startActivity(intentContact);
        }
    }
}
