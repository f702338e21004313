// Stand-in for Google Mobile Ads (AdMob) NativeAd. The app's code only tells it apart from Meta's
// native ad, so it has no members yet.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
