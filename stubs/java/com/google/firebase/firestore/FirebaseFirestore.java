// Stand-in for com.google.firebase:firebase-firestore (not served): documents live in the backend
// replacement (/_stub/firestore, see /work/notes/backend-api.md). Only the members the app calls.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    FirebaseFirestore() {}

    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        FirebaseFirestore db = INSTANCES.get(app.getName());
        if (db == null) INSTANCES.put(app.getName(), db = new FirebaseFirestore());
        return db;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    /** Runs the function, then commits the writes it made. */
    public Task<Void> runBatch(WriteBatch.Function batchFunction) {
        WriteBatch batch = new WriteBatch();
        batchFunction.apply(batch);
        return batch.commit();
    }
}
