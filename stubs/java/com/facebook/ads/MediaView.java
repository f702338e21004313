// Stand-in for Meta Audience Network's MediaView: a FrameLayout that the app's native ad layouts hold.
// When the stand-in NativeAd registers it, it shows a blank image.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void showBlankImage() {
        removeAllViews();
        ImageView image = new ImageView(getContext());
        image.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        removeAllViews();
    }
}
