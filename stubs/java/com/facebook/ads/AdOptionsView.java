// Stand-in for Meta Audience Network's AdOptionsView, the ad-choices icon the app adds beside a native
// ad: only the members the app calls, written from its callers. It draws nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }

    public void setIconColor(int color) {
    }
}
