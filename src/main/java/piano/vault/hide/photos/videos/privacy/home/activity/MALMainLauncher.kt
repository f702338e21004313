/*
 * Builds the vault's home screen on MALHomeLauncher. onCreate adds a full-size wallpaper beneath
 * everything and a bottom-centred import button, then hands the activity to Bridge. loadModel
 * fills the model with twelve action items. onItemClick sends items with a positive action code to
 * Bridge.launchActivityByAction and leaves the rest to the base launcher. The wallpaper is
 * reloaded on every onResume, so a wallpaper picked in the list shows on return.
 */
package piano.vault.hide.photos.videos.privacy.home.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.home.bridge.Bridge
import piano.vault.hide.photos.videos.privacy.home.model.MALBgDataModel
import piano.vault.hide.photos.videos.privacy.home.root.MALItemInfo
import piano.vault.hide.photos.videos.privacy.home.root.MALUtilities
import piano.vault.hide.photos.videos.privacy.home.root.MALWorkspaceItemInfo
import piano.vault.hide.photos.videos.privacy.home.root.MALauncherAppState
import piano.vault.hide.photos.videos.privacy.home.wallpaper.CusListWallpaperActivity

/**
 * The home opened after unlock: the vault's actions as launcher items, each tap handed to
 * Bridge.launchActivityByAction; the import button opens Bridge's bottom menu. The launcher's
 * `wallpaper` preference is drawn behind the items.
 */
class MALMainLauncher : MALHomeLauncher() {
    private lateinit var wallpaper: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wallpaper = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        // Index 0 places the wallpaper under every view already in rootView, so the launcher's
        // items draw on top of it.
        rootView.addView(wallpaper, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val importButton = MaterialButton(this)
        importButton.setText(R.string.home_import)
        importButton.setOnClickListener { Bridge.showBottomMenuDialog(this) }
        rootView.addView(
            importButton,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            )
        )
        Bridge.doAfterHomeActivityCreate(this)
        Bridge.initializeHiddenAppChangeCallback(this, this)
    }

    override fun onResume() {
        super.onResume()
        // Reads the saved path again on each resume; if none has been saved, DEFAULT_WALLPAPER is
        // loaded. Glide ties the request to this activity's lifecycle.
        Glide.with(this).load(MALUtilities.getPrefs(this)
            .getString("wallpaper", CusListWallpaperActivity.DEFAULT_WALLPAPER)).into(wallpaper)
    }

    override fun loadModel(model: MALBgDataModel) {
        // Title and action code of each item; the codes are those of launchActivityByAction.
        val actions = listOf(
            R.string.home_cloud to 1,
            R.string.home_recent to 2,
            R.string.home_bookmarks to 3,
            R.string.home_photos to 5,
            R.string.home_videos to 6,
            R.string.home_hide_apps to 7,
            R.string.home_file_manager to 8,
            R.string.home_recycle_bin to 9,
            R.string.home_camera to 10,
            R.string.home_wallpapers to 13,
            R.string.home_settings to 14,
            R.string.home_wifi_transfer to 16,
        )
        // Every item gets the same icon and differs only by title and action code. Codes 4, 11, 12
        // and 15 do not appear on the home.
        for ((titleRes, action) in actions) {
            val item = MALWorkspaceItemInfo()
            item.initialize(resources, R.drawable.ic_home_action, getString(titleRes), action)
            model.addItem(this, item, true)
        }
    }

    override fun onBindModel(appState: MALauncherAppState, model: MALBgDataModel) {
        Bridge.setHiddenItems(appState, model)
    }

    override fun onItemClick(item: MALItemInfo) {
        // Only workspace items with an action above 0 go to Bridge; items with action 0 or below,
        // and items of any other type, keep the base launcher's click handling.
        if (item is MALWorkspaceItemInfo && item.action > 0) {
            Bridge.launchActivityByAction(this, item.action)
        } else {
            super.onItemClick(item)
        }
    }
}
