// Stand-in for the embedded launcher's item record (the launcher program is not rebuilt here):
// only the members the app calls, written from its callers.
package piano.vault.hide.photos.videos.privacy.home.root;

import android.content.Intent;

/**
 * One item of the home screen. container is -100 for the desktop, -101 for the hotseat, or the id
 * of the folder that holds it.
 */
public class MALItemInfo {
    public int id = -1;
    public int container = -100;
    public CharSequence title;
    public CharSequence contentDescription;
    public Intent intent;
}
