// Stand-in for Google Mobile Ads (AdMob) AdLoader: only the members the app calls, written from its
// callers. A load completes on the main looper, as the SDK's does, with a plain native ad (headline,
// body, call to action, a blank icon). Loads fail only while a test sets failLoads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    /** Set only by tests: every load reports a failure while it is true. */
    public static volatile boolean failLoads;

    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeAdListener, AdListener adListener) {
        this.nativeAdListener = nativeAdListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError("No fill (stand-in)"));
                }
            } else if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(NativeAd.loaded(adListener));
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeAdListener, adListener);
        }
    }
}
