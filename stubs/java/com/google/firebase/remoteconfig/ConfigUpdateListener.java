// Stand-in for firebase-config's ConfigUpdateListener (firebase-config needs Google's servers).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
