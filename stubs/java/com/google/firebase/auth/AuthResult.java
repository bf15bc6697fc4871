// Stand-in for firebase-auth's AuthResult (not served): the app only waits for it.
package com.google.firebase.auth;

public interface AuthResult {
}
