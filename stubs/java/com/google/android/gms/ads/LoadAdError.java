// Stand-in for Google Mobile Ads (AdMob) LoadAdError, the error a failed load reports: only the members
// the app calls, written from its callers.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
