// Stand-in for Google Mobile Ads (AdMob) FullScreenContentCallback: the calls the app overrides,
// written from its callers.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
