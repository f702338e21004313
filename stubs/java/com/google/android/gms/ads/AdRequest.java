// Stand-in for Google Mobile Ads (AdMob) AdRequest: only the members the app calls, written from its
// callers. A request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
