// Stand-in for the Facebook SDK's LoginManager (facebook-login). Signing in asks no Facebook
// server: the Facebook user signed in on this device is the backend replacement's state "facebook"
// ({"id","name","email","accessToken"}; GET /_stub/state/facebook, none = the user cancels). The
// result comes back as the login screen's would, through the fragment's onActivityResult, which
// passes it to the CallbackManager.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.google.firebase.StandInBackend;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String EXTRA_TOKEN = "com.facebook.token";
    public static final String EXTRA_USER_ID = "com.facebook.user_id";
    public static final String EXTRA_PERMISSIONS = "com.facebook.permissions";
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(callback);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        StandInBackend.EXECUTOR.execute(() -> {
            JsonObject user = signedInUser();
            Intent data = new Intent();
            if (user != null) {
                data.putExtra(EXTRA_TOKEN, user.get("accessToken").getAsString());
                data.putExtra(EXTRA_USER_ID, user.has("id") ? user.get("id").getAsString() : null);
                data.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
            }
            int result = user != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fragment.isAdded()) fragment.onActivityResult(REQUEST_CODE, result, data);
            });
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** The Facebook user signed in on this device, or null. */
    public static JsonObject signedInUser() {
        try {
            StandInBackend.Reply reply = StandInBackend.request("GET", "/_stub/state/facebook", null, null, 10000);
            return reply.code == 200 && reply.text().trim().startsWith("{") ? reply.json() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
