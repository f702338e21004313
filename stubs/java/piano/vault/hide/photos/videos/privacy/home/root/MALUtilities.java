// Stand-in for the embedded launcher's utilities (the launcher program is not rebuilt here):
// only the members the app calls, written from its callers.
package piano.vault.hide.photos.videos.privacy.home.root;

import android.content.Context;
import android.content.SharedPreferences;

public final class MALUtilities {
    private MALUtilities() {
    }

    /** The launcher's own preferences (e.g. the "wallpaper" path). */
    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences("launcher_prefs", Context.MODE_PRIVATE);
    }
}
