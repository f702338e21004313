// Stand-in for Google Mobile Ads (AdMob) AdError: only the members the app calls, written from its
// callers.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
