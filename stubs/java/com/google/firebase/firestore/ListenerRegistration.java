// Stand-in for firebase-firestore's ListenerRegistration (not served).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
