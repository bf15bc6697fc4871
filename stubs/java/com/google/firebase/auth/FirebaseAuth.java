// Stand-in for com.google.firebase:firebase-auth (not served): signInWithCustomToken checks the
// token with the backend replacement (/_stub/auth/signin, see /work/notes/backend-api.md).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.StandInBackend;

import java.util.Collections;

public class FirebaseAuth {
    private FirebaseAuth() {}

    public static FirebaseAuth getInstance(FirebaseApp app) {
        // Each call gives a new object, unlike the SDK's one instance per app, and no signed-in
        // user is kept.
        return new FirebaseAuth();
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        return Tasks.call(StandInBackend.EXECUTOR, () -> {
            StandInBackend.Reply r = StandInBackend.requestJson("POST", "/_stub/auth/signin",
                    Collections.singletonMap("token", token));
            if (r.code != 200) throw new FirebaseException("The custom token is not valid (HTTP " + r.code + ")");
            return new AuthResult() {};
        });
    }
}
