// Stand-in for firebase-perf's FirebasePerfOkHttpClient (firebase-perf needs firebase-config, which
// needs Google's servers): no network tracing, the call is plainly enqueued.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {}

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
