// Stand-in for Meta Audience Network's NativeAd: only the members the app calls, written from its
// callers. A load completes on the main looper, as the SDK's does, with a plain ad (advertiser name,
// body text, call to action, a blank image in the media views) so that the app's ad layouts and binding
// code run. A tap on a registered clickable view is reported as a click; nothing is opened. Loads fail
// only while a test sets failLoads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    /** Set only by tests: every load reports an error while it is true. */
    public static volatile boolean failLoads;

    private NativeAdListener listener;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdListener adListener = listener;
            if (failLoads) {
                if (adListener != null) {
                    adListener.onError(this, new AdError("No fill (stand-in)"));
                }
                return;
            }
            if (adListener != null) {
                adListener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    public String getAdBodyText() {
        return "A sample ad from the Audience Network stand-in.";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
            List<View> clickableViews) {
        unregisterView();
        if (mediaView != null) {
            mediaView.showBlankImage();
        }
        if (adIconView != null) {
            adIconView.showBlankImage();
        }
        if (clickableViews != null) {
            for (View clickable : clickableViews) {
                clickable.setOnClickListener(v -> {
                    NativeAdListener adListener = listener;
                    if (adListener != null) {
                        adListener.onAdClicked(this);
                    }
                });
                registeredViews.add(clickable);
            }
        }
    }

    public void unregisterView() {
        for (View clickable : registeredViews) {
            clickable.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public void destroy() {
        unregisterView();
        listener = null;
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        NativeAdLoadConfigBuilder() {
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
