// Stand-in for the embedded launcher's icon view (the launcher program is not rebuilt here):
// a text with its icon above it.
package piano.vault.hide.photos.videos.privacy.home.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class MALDoubleShadowBubbleTextView extends AppCompatTextView {

    public MALDoubleShadowBubbleTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setMaxLines(2);
        // Over the wallpaper in either theme: white, with the shadow the name tells of.
        setTextColor(Color.WHITE);
        setShadowLayer(4f, 0f, 1f, Color.BLACK);
    }

    public void applyIcon(Bitmap icon, int sizePx) {
        if (icon == null) {
            setCompoundDrawables(null, null, null, null);
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), icon);
        drawable.setBounds(0, 0, sizePx, sizePx);
        setCompoundDrawables(null, drawable, null, null);
    }
}
