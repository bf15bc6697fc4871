// Stand-in for the Facebook SDK's CallbackManager (facebook-core): hands the result of the
// LoginManager stand-in's sign-in, passed on by the app's onActivityResult, to the registered callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.HashSet;

public final class CallbackManager {
    FacebookCallback<LoginResult> callback;

    public static final class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE) return false;
        if (callback == null) return true;
        // Every result without RESULT_OK or a token is reported as a cancel, so this stub never
        // calls onError, which the Facebook SDK calls when a login fails.
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(LoginManager.EXTRA_TOKEN) == null) {
            callback.onCancel();
            return true;
        }
        AccessToken token = new AccessToken(data.getStringExtra(LoginManager.EXTRA_TOKEN),
                data.getStringExtra(LoginManager.EXTRA_USER_ID),
                new HashSet<>(data.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS)));
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token));
        return true;
    }
}
