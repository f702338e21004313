// Stand-in for the embedded launcher's item model (the launcher program is not rebuilt here):
// only the members the app calls, written from its callers.
package piano.vault.hide.photos.videos.privacy.home.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import piano.vault.hide.photos.videos.privacy.home.root.MALFolderInfo;
import piano.vault.hide.photos.videos.privacy.home.root.MALItemInfo;

/**
 * The items on the home screen, in order.
 */
public class MALBgDataModel {
    public final List<MALItemInfo> itemsIdMap = new ArrayList<>();
    private int nextId = 1;

    public synchronized void addItem(Context context, MALItemInfo item, boolean newItem) {
        if (newItem || item.id < 0) {
            item.id = nextId++;
        }
        itemsIdMap.add(item);
    }

    public synchronized void removeItem(Context context, Collection<? extends MALItemInfo> items) {
        itemsIdMap.removeAll(items);
    }

    public synchronized MALFolderInfo findOrMakeFolder(int id) {
        for (MALItemInfo item : itemsIdMap) {
            if (item.id == id && item instanceof MALFolderInfo) {
                return (MALFolderInfo) item;
            }
        }
        MALFolderInfo folder = new MALFolderInfo();
        folder.id = id;
        return folder;
    }
}
