// Stand-in for the embedded launcher's app state (the launcher program is not rebuilt here):
// only the members the app calls, written from its callers.
package piano.vault.hide.photos.videos.privacy.home.root;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import piano.vault.hide.photos.videos.privacy.home.model.MALBgDataModel;

public class MALauncherAppState {
    private static MALauncherAppState instance;

    public final Context context;

    private MALauncherAppState(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MALauncherAppState getInstance(Context context) {
        if (instance == null) {
            instance = new MALauncherAppState(context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * A shortcut that starts the given component as a launcher would.
     */
    public MALWorkspaceItemInfo createAppInfo(Context context, ComponentName component,
            MALauncherAppState app, MALBgDataModel model) {
        MALWorkspaceItemInfo item = new MALWorkspaceItemInfo();
        item.intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(component)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return item;
    }
}
