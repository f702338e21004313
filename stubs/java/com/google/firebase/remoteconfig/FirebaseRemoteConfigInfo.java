// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo: only the member the app reads, the
// status of the last fetch (-1 once the stand-in's fetch has run, 0 before).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    static final int LAST_FETCH_STATUS_SUCCESS = -1;

    volatile int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;

    FirebaseRemoteConfigInfo() {
    }

    public int getLastFetchStatus() {
        return lastFetchStatus;
    }
}
