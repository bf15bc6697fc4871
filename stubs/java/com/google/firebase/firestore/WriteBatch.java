// Stand-in for firebase-firestore's WriteBatch (not served): on commit the writes go to the
// backend replacement one after another.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class WriteBatch {
    public interface Function {
        void apply(WriteBatch batch);
    }

    private final List<Callable<?>> writes = new ArrayList<>();

    WriteBatch() {}

    public WriteBatch set(DocumentReference documentRef, Object data, SetOptions options) {
        writes.add(() -> documentRef.write(data, options != null));
        return this;
    }

    Task<Void> commit() {
        return Tasks.call(StandInBackend.EXECUTOR, () -> {
            for (Callable<?> w : writes) w.call();
            return null;
        });
    }
}
