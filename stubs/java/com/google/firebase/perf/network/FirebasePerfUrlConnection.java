// Stand-in for firebase-perf's FirebasePerfUrlConnection (firebase-perf needs firebase-config, which
// needs Google's servers): no network tracing, connections and streams are the plain ones.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
