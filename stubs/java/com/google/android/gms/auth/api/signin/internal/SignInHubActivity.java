// Stand-in for play-services-auth's sign-in screen (a sign-in service): the Google user signed in on this
// device is the backend replacement's state "google" ({"id","name","email"}); POST /_stub/google/signin
// issues a server auth code for that user. No user there: the sign-in is cancelled.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.StandInBackend;
import com.google.gson.JsonObject;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StandInBackend.EXECUTOR.execute(() -> {
            GoogleSignInAccount account = null;
            try {
                StandInBackend.Reply reply = StandInBackend.request("POST", "/_stub/google/signin", new byte[0], "application/json", 10000);
                if (reply.code == 200) {
                    JsonObject user = reply.json();
                    account = new GoogleSignInAccount(user.get("name").getAsString(), user.get("email").getAsString(),
                            user.get("serverAuthCode").getAsString());
                }
            } catch (Exception e) {
                account = null;
            }
            GoogleSignInAccount signedIn = account;
            runOnUiThread(() -> {
                if (signedIn != null) setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, signedIn));
                else setResult(RESULT_CANCELED);
                finish();
            });
        });
    }
}
