// Stand-in for the embedded launcher's home activity (the launcher program is not rebuilt here):
// it shows the model's items as a grid of icons and hands each tap to onItemClick; only the
// members the app calls, plus the hooks its subclass fills in.
package piano.vault.hide.photos.videos.privacy.home.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import java.lang.ref.WeakReference;

import base.HostActivity;
import piano.vault.hide.photos.videos.privacy.R;
import piano.vault.hide.photos.videos.privacy.home.model.MALBgDataModel;
import piano.vault.hide.photos.videos.privacy.home.root.MALItemInfo;
import piano.vault.hide.photos.videos.privacy.home.root.MALWorkspaceItemInfo;
import piano.vault.hide.photos.videos.privacy.home.root.MALauncherAppState;
import piano.vault.hide.photos.videos.privacy.home.views.MALDoubleShadowBubbleTextView;

public class MALHomeLauncher extends HostActivity {
    private static WeakReference<MALHomeLauncher> current = new WeakReference<>(null);

    protected MALauncherAppState appState;
    protected MALBgDataModel model;
    protected FrameLayout rootView;
    private GridLayout grid;

    /** The home activity that was created last, or null. */
    public static MALHomeLauncher getLauncher() {
        return current.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<>(this);
        appState = MALauncherAppState.getInstance(this);
        model = new MALBgDataModel();
        rootView = new FrameLayout(this);
        rootView.setId(R.id.blur_background);
        grid = new GridLayout(this);
        grid.setColumnCount(4);
        rootView.addView(grid, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContentView(rootView);
        loadModel(model);
        rebindModel();
    }

    @Override
    protected void onDestroy() {
        if (current.get() == this) {
            current = new WeakReference<>(null);
        }
        super.onDestroy();
    }

    /** Fills the model with the home's first items. */
    protected void loadModel(MALBgDataModel model) {
    }

    /** Runs before the items are drawn again, as the launcher's loader does. */
    protected void onBindModel(MALauncherAppState appState, MALBgDataModel model) {
    }

    protected void onItemClick(MALItemInfo item) {
        if (item.intent != null) {
            startActivity(item.intent);
        }
    }

    /** Reloads the items and draws them again. */
    public void rebindModel() {
        onBindModel(appState, model);
        grid.removeAllViews();
        int iconSize = (int) (48 * getResources().getDisplayMetrics().density);
        int columnWidth = getResources().getDisplayMetrics().widthPixels / grid.getColumnCount();
        for (MALItemInfo item : model.itemsIdMap) {
            if (item.container != -100 && item.container != -101) {
                continue;
            }
            MALDoubleShadowBubbleTextView view = new MALDoubleShadowBubbleTextView(this);
            view.setText(item.title);
            view.setContentDescription(item.contentDescription);
            if (item instanceof MALWorkspaceItemInfo) {
                view.applyIcon(((MALWorkspaceItemInfo) item).iconBitmap, iconSize);
            }
            view.setOnClickListener(v -> onItemClick(item));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = columnWidth;
            grid.addView(view, params);
        }
    }
}
