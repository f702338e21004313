// Stand-in for the embedded launcher's folder record (the launcher program is not rebuilt here):
// only the members the app calls, written from its callers.
package piano.vault.hide.photos.videos.privacy.home.root;

import java.util.ArrayList;
import java.util.List;

public class MALFolderInfo extends MALItemInfo {
    public final List<MALWorkspaceItemInfo> contents = new ArrayList<>();

    public void remove(MALWorkspaceItemInfo item, boolean animate) {
        contents.remove(item);
    }
}
