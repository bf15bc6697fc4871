// Stand-in for firebase-firestore's DocumentSnapshot (not served): one read of a document of the
// backend replacement.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;
    final long version;

    DocumentSnapshot(String id, Map<String, Object> data, long version) {
        this.id = id;
        this.data = data;
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    /** Field value by name or dotted path; null when absent. */
    public Object get(String field) {
        Object value = data;
        for (String part : field.split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }
}
