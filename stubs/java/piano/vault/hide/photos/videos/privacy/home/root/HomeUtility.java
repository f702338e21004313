// Stand-in for the embedded launcher's utility class (the launcher program is not rebuilt here):
// only the members the app calls, written from its callers.
package piano.vault.hide.photos.videos.privacy.home.root;

import app.torritor.TorritorLauncher;

public final class HomeUtility {
    private HomeUtility() {
    }

    /** The activity that is the HOME handler. */
    public static Class<?> getLauncherAppClass() {
        return TorritorLauncher.class;
    }
}
