// Stand-in for firebase-config's ConfigUpdate (firebase-config needs Google's servers): handed to
// ConfigUpdateListener.onUpdate when the backend replacement's Remote Config values change.
package com.google.firebase.remoteconfig;

public final class ConfigUpdate {
    ConfigUpdate() {}
}
