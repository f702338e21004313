// Stand-in for Firebase Remote Config's ConfigUpdateListener, the real-time update listener the app
// implements. The stand-in never reports an update.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
