// Stand-in for Google Mobile Ads (AdMob) MobileAds, which can't be had here: only the members the app
// calls, written from its callers. Nothing is initialised and nothing is reached over the network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
