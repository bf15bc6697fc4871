// Stand-in for com.google.firebase:firebase-storage (not served): files go to the backend
// replacement (/_stub/storage, see /work/notes/backend-api.md). Only the members the app calls.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {
    private final FirebaseApp app;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
    }

    /** The bucket URL names the real bucket; the stand-in keeps every bucket in the replacement. */
    public static FirebaseStorage getInstance(FirebaseApp app, String url) {
        return new FirebaseStorage(app);
    }

    public StorageReference getReference() {
        return new StorageReference(app, "");
    }
}
