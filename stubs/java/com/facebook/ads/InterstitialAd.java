// Stand-in for Meta Audience Network's InterstitialAd: only the members the app calls, written from its
// callers. The app builds a load config to attach its listener (it hands the config to loadAd, or drops
// it and calls show() next), so build() attaches the listener to the ad. A load completes on the main
// looper, as the SDK's does; show() shows nothing and reports the ad dismissed. Loads fail only while a
// test sets failLoads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    /** Set only by tests: every load reports an error while it is true. */
    public static volatile boolean failLoads;

    private AbstractAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AbstractAdListener adListener = listener;
            if (failLoads) {
                if (adListener != null) {
                    adListener.onError(this, new AdError("No fill (stand-in)"));
                }
                return;
            }
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            AbstractAdListener adListener = listener;
            if (adListener != null) {
                adListener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public class InterstitialAdLoadConfigBuilder {
        private AbstractAdListener adListener;

        public InterstitialAdLoadConfigBuilder withAdListener(AbstractAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            listener = adListener;
            return new InterstitialLoadAdConfig();
        }
    }

    public static class InterstitialLoadAdConfig {
        InterstitialLoadAdConfig() {
        }
    }
}
