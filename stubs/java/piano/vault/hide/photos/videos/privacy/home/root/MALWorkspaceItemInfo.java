// Stand-in for the embedded launcher's shortcut item (the launcher program is not rebuilt here):
// only the members the app calls, written from its callers.
package piano.vault.hide.photos.videos.privacy.home.root;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A home-screen icon: an app to start (intent) or one of the vault's own actions (action, handed
 * to the home's click handler).
 */
public class MALWorkspaceItemInfo extends MALItemInfo {
    public Bitmap iconBitmap;
    public int iconRes;
    /** The vault action this item runs; 0 for an app to start. */
    public int action;

    public void initialize(Resources resources, int iconRes, String title, int action) {
        this.iconRes = iconRes;
        this.title = title;
        this.contentDescription = title;
        this.action = action;
        if (iconBitmap == null) {
            Drawable drawable = resources.getDrawable(iconRes, null);
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            iconBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(iconBitmap));
        }
    }
}
