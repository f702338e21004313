// Stand-in for Google Mobile Ads (AdMob) AdListener: only the members the app overrides, written from
// its callers.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
