/*
 * Routes home-screen actions and import-menu choices to the vault's screens, and edits the
 * launcher's in-memory item model so that hidden apps and the app's own entry show as intended.
 * Both launchActivityByAction and the bottom import dialog use integer codes and a `when` to pick
 * a destination. Actions that need storage access are wrapped in lambdas and given to
 * PermissionHelper, so their work, including database lookups, runs only from the grant callback.
 * Action 17 sets the "showRestoreLauncherHint" preference, and showHintPopupForRestoreLauncher,
 * run from doAfterHomeActivityCreate, reads and clears it. setHiddenItems first strips items from
 * MALBgDataModel, then re-adds the app's shortcut and the stored hidden apps only when this app is
 * the default launcher.
 */
package piano.vault.hide.photos.videos.privacy.home.bridge

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.torritor.bridge.AppBridge
import app.album.CameraCaptureDialog
import piano.vault.hide.photos.videos.privacy.R
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import utils.AppUtils
import app.cloud.drive.IntentLauncher
import app.cloud.drive.HtmlFormatter
import app.cloud.drive.UpdateHelper
import app.binding.BlurPhotoBinding
import app.binding.TextItemBinding
import app.dialogs.LoaderDialogs
import base.HostActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.home.activity.MALHomeLauncher
import piano.vault.hide.photos.videos.privacy.home.model.MALBgDataModel
import piano.vault.hide.photos.videos.privacy.home.root.HomeUtility
import piano.vault.hide.photos.videos.privacy.home.root.MALItemInfo
import piano.vault.hide.photos.videos.privacy.home.root.MALWorkspaceItemInfo
import piano.vault.hide.photos.videos.privacy.home.root.MALauncherAppState
import piano.vault.hide.photos.videos.privacy.home.views.MALDoubleShadowBubbleTextView
import piano.vault.hide.photos.videos.privacy.home.wallpaper.CusListWallpaperActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.AddContactActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.FileManagerActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.FoldersActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.RecycleBinActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.SettingsActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.TextEditorActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.ViewAlbumActivity
import piano.vault.hide.photos.videos.privacy.locker.browser.activity.MainBrowserActivity
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.activity.CloudActivity
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.activity.StartCloudActivity
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.ftp.FtpActivity
import piano.vault.hide.photos.videos.privacy.locker.launcher.HiddenAppsActivity
import piano.vault.hide.photos.videos.privacy.locker.launcher.HideNewAppListActivity
import piano.vault.hide.photos.videos.privacy.locker.mediaChooser.audio.MusicChooserActivity
import piano.vault.hide.photos.videos.privacy.locker.mediaChooser.customPicker.FilePickerActivity
import piano.vault.hide.photos.videos.privacy.locker.mediaChooser.folder.MediaFolderChooserActivity
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.service.PasscodeService
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper
import app.res.AnimRes as Anim
import app.res.DrawableRes as Drawables
import app.res.ViewIds as Ids
import app.res.ResourceIdsPrimary as Layouts
import app.res.ResourceIdsTertiary as Strings
import app.res.ResourceIdsQuaternary as Styles
import ui.BottomMenuItem
import app.vault.ui.PermissionHelper
import app.vault.ui.ViewListAdapter

object Bridge {

    /**
     * Maps an import code to the screen that performs that import. Codes 2 to 10 are the `type`
     * values of the list built in showBottomMenuDialog, and code 4 is also reached from action 10
     * of launchActivityByAction. The audio, note, contact and file branches query fileDao for
     * folder type 2 synchronously on the calling thread.
     */
    private fun importFilesByType(activity: HostActivity, type: Int) {
        when (type) {
            2 -> {
                activity.startActivity(Intent(activity, FtpActivity::class.java))
            }

            3 -> {
                activity.startActivity(Intent(activity, MainBrowserActivity::class.java))
            }

            4 -> {
                // Requests the storage permissions plus CAMERA together. The capture dialog is
                // shown on the activity's fragment manager only from the grant callback; the
                // denial callback is null.
                PermissionHelper.requestFromActivity(
                    activity,
                    {
                        CameraCaptureDialog.show(activity.supportFragmentManager)
                    },
                    null,
                    PermissionHelper.storagePermission,
                    "android.permission.CAMERA"
                )
            }

            5 -> {
                // Audio (5), note (6), contact (7) and file (10) imports all pass the id of the
                // folder returned for type 2 as "folderId".
                val folder = FileDatabase.fileDao.getFolderByType(2)
                activity.startActivity(
                    Intent(activity, MusicChooserActivity::class.java).apply {
                        putExtra("folderId", folder.id)
                        putExtra("mediaType", 2)
                        putExtra("showAfterImport", true)
                    }
                )
                // Set immediately after startActivity so the slide-up transition applies to this
                // launch.
                activity.overridePendingTransition(Anim.slide_in_up, Anim.no_anim)
            }

            6 -> {
                val folder = FileDatabase.fileDao.getFolderByType(2)
                activity.startActivity(
                    Intent(activity, TextEditorActivity::class.java).apply {
                        putExtra("showAfterImport", true)
                        putExtra("folderId", folder.id)
                    }
                )
            }

            7 -> {
                val folder = FileDatabase.fileDao.getFolderByType(2)
                activity.startActivity(
                    Intent(activity, AddContactActivity::class.java).apply {
                        putExtra("showAfterImport", true)
                        putExtra("folderId", folder.id)
                    }
                )
            }

            8 -> {
                activity.startActivity(
                    Intent(activity, MediaFolderChooserActivity::class.java).apply {
                        // Images (8) and videos (9) differ only in mediaType and folderType, 0
                        // versus 1. No "folderId" is passed here, unlike the audio and file
                        // branches.
                        putExtra("mediaType", 0)
                        putExtra("folderType", 0)
                        putExtra("showAfterImport", true)
                    }
                )
                activity.overridePendingTransition(Anim.slide_in_up, Anim.no_anim)
            }

            9 -> {
                activity.startActivity(
                    Intent(activity, MediaFolderChooserActivity::class.java).apply {
                        putExtra("mediaType", 1)
                        putExtra("folderType", 1)
                        putExtra("showAfterImport", true)
                    }
                )
                activity.overridePendingTransition(Anim.slide_in_up, Anim.no_anim)
            }

            10 -> {
                val folder = FileDatabase.fileDao.getFolderByType(2)
                activity.startActivity(
                    Intent(activity, FilePickerActivity::class.java).apply {
                        putExtra("folderId", folder.id)
                        putExtra("folderType", 2)
                        putExtra("showAfterImport", true)
                    }
                )
            }

            else -> {
                // Unknown codes are only logged, and no screen starts.
                AppLogger.error("Invalid type found -> %s", type)
            }
        }
    }

    @JvmStatic
    fun initializeHiddenAppChangeCallback(launcher: MALHomeLauncher, lifecycleOwner: LifecycleOwner) {
        AppBridge.collectHiddenApps(
            launcher,
            lifecycleOwner,
            {
                launcher.rebindModel()
            }
        )
    }

    @JvmStatic
    fun showBottomMenuDialog(activity: HostActivity) {
        val alertBinding = BlurPhotoBinding.inflate(activity.layoutInflater)
        val bgView = activity.findViewById<FrameLayout>(Ids.blur_background)

        // The dialog root blurs, at radius 8, the content of the activity's blur_background frame,
        // which must exist in the activity's layout.
        alertBinding.root.setupWith(bgView).setBlurRadius(8f)

        val alertDialog = Dialog(activity, Styles.bottom_dialog)
        alertDialog.setContentView(alertBinding.root)

        // A Dialog built with an activity context has a window, which is why `!!` is used here and
        // below.
        alertDialog.window!!.setWindowAnimations(Styles.bottom_dialog_animation)

        // Lets the dialog content draw behind the system bars, edge to edge.
        WindowCompat.setDecorFitsSystemWindows(alertDialog.window!!, false)

        // List order is grid order. With 3 columns, row one is images, videos and files; row two
        // is FTP, browser and camera; row three is audio, note and contact. Each `type` must match
        // a branch in importFilesByType.
        val listData = arrayListOf(
            BottomMenuItem(
                titleRes = Strings.import_images,
                iconRes = Drawables.ic_import_images,
                type = 8,
            ),
            BottomMenuItem(
                titleRes = Strings.import_videos,
                iconRes = Drawables.ic_import_videos,
                type = 9,
            ),
            BottomMenuItem(
                titleRes = Strings.import_files,
                iconRes = Drawables.ic_import_files,
                type = 10,
            ),
            BottomMenuItem(
                titleRes = Strings.import_ftp,
                iconRes = Drawables.ic_import_ftp,
                type = 2,
            ),
            BottomMenuItem(
                titleRes = Strings.import_browser,
                iconRes = Drawables.ic_import_browser,
                type = 3,
            ),
            BottomMenuItem(
                titleRes = Strings.import_camera,
                iconRes = Drawables.ic_import_camera,
                type = 4,
            ),
            BottomMenuItem(
                titleRes = Strings.import_audio,
                iconRes = Drawables.ic_import_audio,
                type = 5,
            ),
            BottomMenuItem(
                titleRes = Strings.import_note,
                iconRes = Drawables.ic_import_note,
                type = 6,
            ),
            BottomMenuItem(
                titleRes = Strings.import_contact,
                iconRes = Drawables.ic_import_contact,
                type = 7,
            )
        )

        // The binder lambda runs for each bound row, so every click listener captures the item of
        // its current row.
        val dialogAdapter = ViewListAdapter.create(
            activity,
            Layouts.item_import_menu
        ) { item: BottomMenuItem, viewHolder: RecyclerView.ViewHolder ->
            val itemBinding = TextItemBinding.bind(viewHolder.itemView)

            val drawable = ContextCompat.getDrawable(activity, item.iconRes)

            // Places the icon above the label at its intrinsic size.
            itemBinding.text.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            itemBinding.text.text = activity.getString(item.titleRes)

            itemBinding.text.setOnClickListener {
                // The dialog closes before the import starts. For the camera code, the capture
                // dialog is then shown on its own once permission is granted.
                alertDialog.dismiss()

                importFilesByType(activity, item.type)
            }
        }

        // Both folder names are formatted into the hint string's placeholders. The result then
        // goes through HtmlFormatter.format before it is displayed.
        val originalText = activity.getString(
            Strings.do_not_delete_folders_hint,
            ".important_DoNotDelete",
            "doNotDelete_important_"
        )

        alertBinding.textView.text = HtmlFormatter.format(originalText)

        alertBinding.image.setOnClickListener {
            alertDialog.dismiss()
        }

        alertBinding.recyclerView.adapter = dialogAdapter
        // The span count of 3 produces the three rows described at the list.
        alertBinding.recyclerView.layoutManager = GridLayoutManager(activity, 3)

        dialogAdapter.submitList(listData)

        // Registers the dialog with LeakHelper against the activity. The first callback replays
        // the recycler's layout animation so the items animate in; the second callback is null.
        LeakHelper.bindDialogWithCallbacks(
            activity,
            alertDialog,
            {
                alertBinding.recyclerView.scheduleLayoutAnimation()
            },
            null
        )

        // The dialog is shown only from the grant callback. With a null denial callback, this code
        // does nothing further on refusal.
        PermissionHelper.requestFromActivity(
            activity,
            {
                alertDialog.show()
            },
            null,
            PermissionHelper.storagePermission,
        )

        // Taps on the blurred root area also close the dialog. Grid items and the close image keep
        // their own listeners.
        alertBinding.root.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    @JvmStatic
    fun doAfterHomeActivityCreate(activity: FragmentActivity) {
        if (PermissionHelper.hasPermissions(PermissionHelper.storagePermission)) {
            SyncServiceWorker.scheduleSync(false, false)
            PasscodeService.enqueuePasswordRename(activity, null, false)
        }

        UpdateHelper.checkForUpdate(activity)

        showHintPopupForRestoreLauncher(activity)
    }

    private fun showHintPopupForRestoreLauncher(activity: FragmentActivity) {
        // Runs in the activity's lifecycleScope, so it is cancelled with the activity. The hint
        // shows only while the flag set by action 17 is true and this app is the default launcher.
        // The 500 ms delay runs before the view tree is walked, so the icons are present when the
        // search starts.
        activity.lifecycleScope.launch {
            if (!PreferenceStore.getBoolean("showRestoreLauncherHint", false)) {
                return@launch
            }

            if (!AppUtils.isDefaultLauncher(activity)) {
                return@launch
            }

            delay(500)

            // Relies on a fixed hierarchy: the content view, then its first child, then that
            // child's first child, which holds the icon views. Any other layout throws inside the
            // coroutine at these casts or first() calls.
            val hostView = activity.findViewById<View>(Ids.content)

            val hostViewGroup = hostView as ViewGroup

            val baseContainer = hostViewGroup.children.first() as ViewGroup

            val resCardContainer = baseContainer.children.first() as ViewGroup

            // Only the first matching launcher icon gets the hint
            for (cardView in resCardContainer.children.toList()) {
                if (cardView is MALDoubleShadowBubbleTextView) {
                    val cardText = cardView.text

                    // Matches by visible label. This is the title that setHiddenItems gives the
                    // app's own shortcut, so the balloon anchors on that icon.
                    if (cardText == activity.getString(Strings.package_installer_settings)) {
                        val popupView = LayoutInflater.from(activity).inflate(
                            Layouts.popup_restore_launcher_hint,
                            null
                        )

                        // The balloon has a white background (-1 is 0xFFFFFFFF) and a translucent
                        // black overlay with a rounded cutout. Touches outside the balloon and on
                        // the overlay do not dismiss it, so only the OK view inside the layout
                        // closes it.
                        val popup = Balloon.Builder(activity).setLayout(popupView).setLifecycleOwner(activity).setBackgroundColor(
                            -1
                        ).setOverlayColor(
                            Color.parseColor("#99000000")
                        ).setOverlayShape(
                            BalloonOverlayRoundRect(12f, 12f)
                        ).setBalloonOverlayAnimation(
                            BalloonOverlayAnimation.FADE
                        ).setDismissWhenTouchOutside(
                            false
                        ).setIsVisibleOverlay(true).setWidth(Integer.MIN_VALUE).setDismissWhenOverlayClicked(false).setMargin(12).setArrowPosition(0.18f).build()

                        val dismissView = popupView.findViewById<View>(R.id.tvOk)

                        dismissView.setOnClickListener {
                            popup.dismiss()
                        }

                        // Anchors the balloon above the matched icon. The flag is cleared right
                        // away, so the hint shows once even if OK is never tapped.
                        popup.showAlignTop(cardView)

                        PreferenceStore.putBoolean("showRestoreLauncherHint", false)

                        break
                    }
                }
            }
        }
    }

    @JvmStatic
    fun launchActivityByAction(context: Context, action: Int) {
        when (action) {
            1 -> {
                // The boolean "isDriveConnected" flag chooses between the cloud screen and
                // StartCloudActivity.
                val driveToken = PreferenceStore.getBoolean("isDriveConnected")

                val toStart = if (driveToken) {
                    CloudActivity::class.java
                } else {
                    StartCloudActivity::class.java
                }

                context.startActivity(Intent(context, toStart))
            }

            2 -> {
                // Recent (mediaType 7) and bookmark (mediaType 3, at code 3) both open
                // ViewAlbumActivity on the type-2 folder with a localized name. The folder lookup
                // happens inside the lambda, so it runs only after permission is granted.
                val action = {
                    val folder = FileDatabase.fileDao.getFolderByType(2)
                    context.startActivity(
                        Intent(context, ViewAlbumActivity::class.java).apply {
                            putExtra("folderId", folder.id)
                            putExtra("folderName", context.getString(Strings.recent))
                            putExtra("folderType", folder.folderType)
                            putExtra("mediaType", 7)
                        }
                    )
                }

                PermissionHelper.requestFromActivity(
                    context as HostActivity,
                    action,
                    null,
                    PermissionHelper.storagePermission
                )
            }

            3 -> {
                val action = {
                    val folder = FileDatabase.fileDao.getFolderByType(2)
                    context.startActivity(
                        Intent(context, ViewAlbumActivity::class.java).apply {
                            putExtra("folderId", folder.id)
                            putExtra("folderName", context.getString(Strings.bookmark))
                            putExtra("folderType", folder.folderType)
                            putExtra("mediaType", 3)
                        }
                    )
                }

                PermissionHelper.requestFromActivity(
                    context as HostActivity,
                    action,
                    null,
                    PermissionHelper.storagePermission
                )
            }

            // Opens the folder lists: code 5 uses folderType and mediaType 0, and code 6 uses 1
            // for both, the same pairs used by the image and video imports.
            5 -> {
                val action = {
                    context.startActivity(
                        Intent(context, FoldersActivity::class.java).apply {
                            putExtra("folderType", 0)
                            putExtra("mediaType", 0)
                        }
                    )
                }

                PermissionHelper.requestFromActivity(
                    context as HostActivity,
                    action,
                    null,
                    PermissionHelper.storagePermission
                )
            }

            6 -> {
                val action = {
                    context.startActivity(
                        Intent(context, FoldersActivity::class.java).apply {
                            putExtra("folderType", 1)
                            putExtra("mediaType", 1)
                        }
                    )
                }

                PermissionHelper.requestFromActivity(
                    context as HostActivity,
                    action,
                    null,
                    PermissionHelper.storagePermission
                )
            }

            7 -> {
                // As default launcher, this opens the hidden-app list. Otherwise it opens the app
                // picker with "isForSetLauncher" set to true.
                if (AppUtils.isDefaultLauncher(context)) {
                    context.startActivity(
                        Intent(context, HiddenAppsActivity::class.java)
                    )
                } else {
                    context.startActivity(
                        Intent(context, HideNewAppListActivity::class.java).apply {
                            putExtra("isForSetLauncher", true)
                        }
                    )
                }
            }

            8 -> {
                context.startActivity(
                    Intent(context, FileManagerActivity::class.java)
                )
            }

            9 -> {
                val action = {
                    context.startActivity(Intent(context, RecycleBinActivity::class.java))
                }

                PermissionHelper.requestFromActivity(
                    context as HostActivity,
                    action,
                    null,
                    PermissionHelper.storagePermission
                )
            }

            10 -> {
                // Action 10 reuses the camera import, including its storage and CAMERA permission
                // request.
                importFilesByType(context as HostActivity, type = 4)
            }

            13 -> {
                context.startActivity(
                    Intent(context, CusListWallpaperActivity::class.java)
                )
            }

            14 -> {
                context.startActivity(
                    Intent(context, SettingsActivity::class.java)
                )
            }

            16 -> {
                val action = {
                    context.startActivity(
                        Intent(context, FtpActivity::class.java)
                    )
                }

                PermissionHelper.requestFromActivity(
                    context as HostActivity,
                    action,
                    null,
                    PermissionHelper.storagePermission
                )
            }

            17 -> {
                // After the info dialog is confirmed, this sets both flags and opens the system
                // home settings. The coroutine then waits 1 s and until the activity resumes. If
                // this app is still not the default launcher, it clears "isNeedToClearTop", starts
                // the home screen with CLEAR_TOP and removes this task. If it is the default,
                // "showRestoreLauncherHint" stays true for the hint popup.
                LoaderDialogs.showInfoDialog(context) {
                    PreferenceStore.putBoolean("isNeedToClearTop", true)
                    PreferenceStore.putBoolean("showRestoreLauncherHint", true)

                    IntentLauncher.openHomeSettings(context)

                    if (context is FragmentActivity) {
                        context.lifecycleScope.launch {
                            // Any exception inside, including cancellation while waiting for
                            // resume, is caught and ignored.
                            runCatching {
                                delay(1000)

                                LeakHelper.awaitResume(context.lifecycle)

                                val isDefault = AppUtils.isDefaultLauncher(context)

                                if (!isDefault) {
                                    PreferenceStore.putBoolean("isNeedToClearTop", false)

                                    val homeIntent = Intent(Intent.ACTION_MAIN)
                                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    homeIntent.addCategory(Intent.CATEGORY_HOME)
                                    context.startActivity(homeIntent)

                                    context.finishAndRemoveTask()
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Unknown actions still go through the storage permission request, and the log
                // line runs only when permission is granted.
                PermissionHelper.requestFromActivity(
                    context as HostActivity,
                    {
                        AppLogger.error("Invalid action found -> %s", action)
                    },
                    null,
                    PermissionHelper.storagePermission
                )
            }
        }
    }

    /**
     * Holds the label and icon loaded from PackageManager. `pack` is private but still part of
     * equals, hashCode and toString, because every primary-constructor property of a data class is
     * included.
     */
    data class App(val appName: String, val icon: Drawable?, private val pack: String)

    @JvmStatic
    fun getAppFromPkg(context: Context, packageName: String): App? {
        return try {
            val pm = context.packageManager
            val info = pm.getApplicationInfo(packageName, 0)
            val appName = info.loadLabel(pm).toString()
            val icon = info.loadIcon(pm)
            val pack = info.packageName
            App(appName, icon, pack)
        } catch (_: Exception) {
            null
        }
    }

    @JvmStatic
    fun getBitmapFromDrawable(drawable: Drawable): Bitmap {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        drawable.setBounds(0, 0, canvas.width, canvas.height)

        drawable.draw(canvas)

        return bitmap
    }

    @JvmStatic
    fun setHiddenItems(mApp: MALauncherAppState, mMALBgDataModel: MALBgDataModel) {
        try {
            val context = mApp.context!!

            val isDefaultLauncher = AppUtils.isDefaultLauncher(context)

            val itemsToRemoveSet = HashSet<MALItemInfo>()

            val itemsIdMap = mMALBgDataModel.itemsIdMap

            val hiddenApps = AppBridge.getHiddenApps(context)

            for (item in itemsIdMap) {
                // Removing any existing own shortcut by title, then re-adding a fresh one below,
                // keeps repeated reloads from stacking duplicates.
                if (item.title == context.getString(Strings.package_installer_settings)) {
                    itemsToRemoveSet.add(item)
                    continue
                }

                val intent = item.intent ?: continue

                // Items whose intent targets this app's own package are kept untouched.
                if (context.packageName == intent.component?.packageName) {
                    continue
                }

                val flattenToShortString = item.intent?.component?.flattenToString()

                // Hidden apps are stored as "package/class#userHash"
                val flattenString = "${flattenToShortString}#" + Process.myUserHandle().hashCode()

                // As default launcher, a hidden app already in the model stays. Its entry is taken
                // out of hiddenApps so the final loop does not add it again. For example,
                // "com.a/com.a.Main#H" matches a model item for that component when H equals the
                // current user handle's hash.
                if (isDefaultLauncher && hiddenApps.contains(flattenString)) {
                    hiddenApps.remove(flattenString)
                    continue
                }

                // Every remaining foreign-app item is queued for removal. Items without an intent
                // were already skipped and stay.
                itemsToRemoveSet.add(item)

                // Items whose container is neither -100 nor -101 are detached from the folder that
                // findOrMakeFolder returns for that container id.
                if (item.container != -100 && item.container != -101) {
                    val folder = mMALBgDataModel.findOrMakeFolder(item.container)
                    folder.remove(item as MALWorkspaceItemInfo, false)

                    // When not the default launcher, model items whose id equals the removed
                    // item's container are queued for removal as well.
                    if (!isDefaultLauncher) {
                        for (item1 in itemsIdMap) {
                            if (item1.id == item.container) {
                                itemsToRemoveSet.add(item1)
                            }

                            if ((item as MALWorkspaceItemInfo).intent != null) {
                                if (context.packageName != item.intent?.component?.packageName) {
                                    if (item.container != -100 && item.container != -101) {
                                        mMALBgDataModel.findOrMakeFolder(item.container)
                                            .remove(item, false)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Removal happens in one call after iteration, so itemsIdMap is not modified while it
            // is being iterated.
            mMALBgDataModel.removeItem(context, itemsToRemoveSet)

            // Not the default launcher: the model now keeps only items without an intent and this
            // app's own entries, and no hidden apps are added.
            if (!isDefaultLauncher) {
                return
            }

            // Builds a fresh entry for the launcher class from HomeUtility. It carries the
            // package_installer_settings title that the hint popup and the removal check above
            // both match on.
            val shortcutInfo = mApp.createAppInfo(
                context,
                ComponentName(context, HomeUtility.getLauncherAppClass()),
                mApp,
                mMALBgDataModel
            )

            shortcutInfo.title = context.getString(Strings.package_installer_settings)
            shortcutInfo.contentDescription = context.getString(Strings.package_installer_settings)
            shortcutInfo.iconBitmap = ContextCompat.getDrawable(context, Drawables.launcher_icon)?.let {
                getBitmapFromDrawable(it)
            }

            shortcutInfo.initialize(
                context.resources,
                Drawables.launcher_icon,
                context.getString(Strings.package_installer_settings),
                17
            )

            mMALBgDataModel.addItem(context, shortcutInfo, true)

            if (hiddenApps.isEmpty()) {
                return
            }

            // Entries left in hiddenApps were not found in the model. Each string "pkg/cls#hash"
            // is parsed as follows: the class is the part after '/' in the text before '#', and
            // the package is the text before the first '/'. For example, "com.a/com.a.Main#0"
            // gives package com.a and class com.a.Main.
            for (app in hiddenApps) {
                val readyName = app.split("#")

                val className = readyName[0].split("/")[1]

                val packageName = app.split("/")[0]

                val cmpName = ComponentName(packageName, className)

                // Skips packages that can no longer be resolved, so uninstalled hidden apps are
                // not added.
                val appInfo = getAppFromPkg(context, packageName) ?: continue

                val workspaceItemInfo = mApp.createAppInfo(
                    context,
                    cmpName,
                    mApp,
                    mMALBgDataModel
                )

                // Entries for which createAppInfo returns null are skipped, and the rest of the
                // loop continues.
                if (workspaceItemInfo == null) {
                    continue
                }

                workspaceItemInfo.title = appInfo.appName
                workspaceItemInfo.contentDescription = appInfo.appName
                workspaceItemInfo.iconBitmap = appInfo.icon?.let { getBitmapFromDrawable(it) }

                mMALBgDataModel.addItem(context, workspaceItemInfo, true)
            }
        } catch (_: Exception) {
        }
    }
}
