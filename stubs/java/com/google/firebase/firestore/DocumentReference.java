// Stand-in for firebase-firestore's DocumentReference (not served): reads and writes the document
// in the backend replacement (/_stub/firestore/<path>) off the main thread; listeners long-poll it
// and fire on every change, whoever made it.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInBackend;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.call(StandInBackend.EXECUTOR, () -> read(""));
    }

    public Task<Void> set(Object data) {
        return Tasks.call(StandInBackend.EXECUTOR, () -> write(data, false));
    }

    public Task<Void> set(Object data, SetOptions options) {
        // Any SetOptions becomes a full merge, because its contents are never looked at, while the
        // SDK merges only the listed fields for mergeFields.
        return Tasks.call(StandInBackend.EXECUTOR, () -> write(data, true));
    }

    public Task<Void> update(Map<String, Object> data) {
        return Tasks.call(StandInBackend.EXECUTOR, () -> {
            StandInBackend.Reply r = StandInBackend.requestJson("PATCH", "/_stub/firestore/" + path, data);
            if (r.code == 404) {
                throw new FirebaseFirestoreException("No document to update: " + path,
                        FirebaseFirestoreException.Code.NOT_FOUND);
            }
            check(r);
            return null;
        });
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        AtomicBoolean removed = new AtomicBoolean();
        StandInBackend.EXECUTOR.execute(() -> {
            long seen = -1;
            // Failures here are only retried, so onEvent always gets null as its error, unlike the
            // SDK, which passes failures to the listener.
            while (!removed.get()) {
                try {
                    DocumentSnapshot s = read(seen < 0 ? "" : "?since=" + seen + "&wait=10");
                    if (s.version != seen) {
                        seen = s.version;
                        main.post(() -> {
                            if (!removed.get()) listener.onEvent(s, null);
                        });
                    }
                } catch (Exception e) {
                    // Like Firestore offline: keep trying quietly until the backend answers.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        });
        return () -> removed.set(true);
    }

    Void write(Object data, boolean merge) throws IOException, FirebaseFirestoreException {
        check(StandInBackend.requestJson("PUT", "/_stub/firestore/" + path + (merge ? "?merge=true" : ""), data));
        return null;
    }

    @SuppressWarnings("unchecked")
    private DocumentSnapshot read(String query) throws IOException, FirebaseFirestoreException {
        StandInBackend.Reply r = StandInBackend.request("GET", "/_stub/firestore/" + path + query, null, null, 40000);
        check(r);
        JsonObject o = r.json();
        boolean exists = o.has("exists") && o.get("exists").getAsBoolean();
        Map<String, Object> data = exists ? (Map<String, Object>) StandInBackend.toJava(o.get("data")) : null;
        return new DocumentSnapshot(getId(), data, o.has("version") ? o.get("version").getAsLong() : 0);
    }

    private static void check(StandInBackend.Reply r) throws FirebaseFirestoreException {
        // Every status from 300 up maps to UNAVAILABLE, where Firestore would use codes such as
        // PERMISSION_DENIED.
        if (r.code >= 300) {
            throw new FirebaseFirestoreException("Backend answered HTTP " + r.code,
                    FirebaseFirestoreException.Code.UNAVAILABLE);
        }
    }
}
