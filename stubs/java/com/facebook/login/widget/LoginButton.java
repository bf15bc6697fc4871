// Stand-in for the Facebook SDK's LoginButton (facebook-login): a button that signs in through
// the LoginManager stand-in for the fragment it is given.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A click signs in only after setFragment has been called; without a fragment it does nothing,
 * unlike the SDK button, which also works for its activity.
 */
public class LoginButton extends android.widget.Button {
    private List<String> permissions = new ArrayList<>();
    private Fragment fragment;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (fragment != null) LoginManager.getInstance().logInWithReadPermissions(fragment, permissions);
        });
    }

    public void setReadPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }
}
