// Stand-in for Google Mobile Ads (AdMob) NativeAd: only the members the app calls, written from its
// callers. A loaded ad (made by the AdLoader stand-in) is a plain ad: a headline, a body, a call to
// action and a blank icon. A tap on the call to action of the NativeAdView that shows it is reported to
// the loader's AdListener as a click; nothing is opened.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.AdListener;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract void destroy();

    abstract void performClick();

    /** Used by the AdLoader stand-in: the plain ad it loads. */
    public static NativeAd loaded(AdListener adListener) {
        return new PlainNativeAd(adListener);
    }

    private static final class PlainNativeAd extends NativeAd {
        private AdListener adListener;

        PlainNativeAd(AdListener adListener) {
            this.adListener = adListener;
        }

        @Override
        public String getHeadline() {
            return "Sample headline";
        }

        @Override
        public String getBody() {
            return "A sample ad from the AdMob stand-in.";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public Image getIcon() {
            return new Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable(Color.LTGRAY);
                }
            };
        }

        @Override
        public void destroy() {
            adListener = null;
        }

        @Override
        void performClick() {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdClicked();
            }
        }
    }
}
