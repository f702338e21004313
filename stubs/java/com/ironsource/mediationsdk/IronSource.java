// Stand-in for the ironSource (LevelPlay) mediation SDK's IronSource: only the members the app calls,
// written from its callers. Loads complete on the main looper, as the SDK's do; a shown interstitial
// shows nothing and reports closed; a shown rewarded video shows nothing and reports closed with no
// reward. Loads fail only while a test sets failLoads.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

/**
 * Each load or show posts its listener call to the main looper; a show reads and clears the ready
 * flag first, so a second show without a new load reports a show failure.
 */
public class IronSource {
    /** Set only by tests: every load reports a failure while it is true. */
    public static volatile boolean failLoads;

    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoManualListener rewardedListener;
    private static boolean interstitialReady;
    private static boolean rewardedReady;

    public enum AD_UNIT {
        INTERSTITIAL,
        REWARDED_VIDEO
    }

    private IronSource() {
    }

    /**
     * The app key and ad units are ignored and nothing is set up here, whereas the SDK's init
     * starts initialization of the given ad units.
     */
    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        post(() -> {
            LevelPlayInterstitialListener listener = interstitialListener;
            if (failLoads) {
                if (listener != null) {
                    listener.onAdLoadFailed(new IronSourceError(509, "No fill (stand-in)"));
                }
                return;
            }
            interstitialReady = true;
            if (listener != null) {
                listener.onAdReady(new AdInfo());
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(Activity activity) {
        boolean ready = interstitialReady;
        interstitialReady = false;
        post(() -> {
            LevelPlayInterstitialListener listener = interstitialListener;
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onAdClosed(new AdInfo());
            } else {
                listener.onAdShowFailed(new IronSourceError(509, "No ad to show (stand-in)"), new AdInfo());
            }
        });
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedListener = listener;
    }

    public static void loadRewardedVideo() {
        post(() -> {
            LevelPlayRewardedVideoManualListener listener = rewardedListener;
            if (failLoads) {
                if (listener != null) {
                    listener.onAdLoadFailed(new IronSourceError(509, "No fill (stand-in)"));
                }
                return;
            }
            rewardedReady = true;
            if (listener != null) {
                listener.onAdReady(new AdInfo());
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedReady;
    }

    public static void showRewardedVideo() {
        boolean ready = rewardedReady;
        rewardedReady = false;
        post(() -> {
            LevelPlayRewardedVideoManualListener listener = rewardedListener;
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onAdClosed(new AdInfo());
            } else {
                listener.onAdShowFailed(new IronSourceError(509, "No ad to show (stand-in)"), new AdInfo());
            }
        });
    }

    public static void showRewardedVideo(Activity activity) {
        showRewardedVideo();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
