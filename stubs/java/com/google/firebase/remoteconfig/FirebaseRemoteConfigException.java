// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException, which ConfigUpdateListener is
// handed: the app reads only its message.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
