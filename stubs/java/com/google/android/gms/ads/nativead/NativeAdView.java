// Stand-in for Google Mobile Ads (AdMob) NativeAdView: a FrameLayout that the app's native ad layouts
// hold, with only the members the app calls, written from its callers. It keeps the asset views it is
// given; a tap on the call-to-action view of the ad it shows is reported as a click of that ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        if (callToActionView != null) {
            callToActionView.setOnClickListener(v -> {
                NativeAd shown = nativeAd;
                if (shown != null) {
                    shown.performClick();
                }
            });
        }
    }

    public void destroy() {
        if (callToActionView != null) {
            callToActionView.setOnClickListener(null);
        }
        nativeAd = null;
    }
}
