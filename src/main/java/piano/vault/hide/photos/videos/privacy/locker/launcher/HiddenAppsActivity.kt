/*
 * Shows the user's hidden apps in a grid with a native ad slot, and lets the user launch one,
 * unhide one or clear them all. The activity observes the view model's appsState. Each state
 * switches the empty title, the progress bar and the first button, and a success state feeds the
 * list into a diffing adapter. Removing or clearing saves a new set of package keys through
 * HiddenAppsRepository in a coroutine, then asks the home launcher to rebind. The second button
 * sends the user to the system home settings and, on return, goes home unless this app is now the
 * default launcher.
 */
package piano.vault.hide.photos.videos.privacy.locker.launcher

import ads.nativead.NativeAdManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import analytics.AppAnalytics
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.torritor.bridge.AppBridge
import apps.AppItem
import hiddenapps.HiddenAppsRepository
import app.binding.CardButtonBinding
import app.binding.ProgressListBinding
import app.dialogs.LoaderDialogs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import piano.vault.hide.photos.videos.privacy.home.activity.MALHomeLauncher
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper
import app.res.LayoutIds
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import app.res.ViewIds
import app.vault.ui.BaseActivity
import app.vault.ui.UiState
import app.vault.ui.ViewListAdapter
import utils.AppUtils
import app.cloud.drive.IntentLauncher
import app.hidden.list.HiddenAppsViewModel

class HiddenAppsActivity : BaseActivity() {

    /**
     * Set in onCreate before setupRecycler and the listeners read it, so that order must be kept.
     */
    private lateinit var binding: ProgressListBinding

    private val viewModel: HiddenAppsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgressListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        NativeAdManager.loadNative(
            this,
            binding.frame,
            "hiddenApps"
        )
        binding.toolbar.setNavigationOnClickListener { onNavigateBack() }
        setupRecycler()
        binding.secondButton.setOnClickListener { view -> onHideNewAppsClick(this, view) }
        binding.toolbar.setOnMenuItemClickListener { item -> onMenuItemSelected(item) }
    }

    private fun onNavigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun setupRecycler() {
        val adapter = ViewListAdapter.factory.create(
            this,
            ResourceIdsPrimary.itemHiddenApp,
            { app, holder -> bindAppItem(app as AppItem, holder) },
            AppItemDiffCallback()
        )

        // The column count comes from resources, so it can differ between configurations.
        val columns = resources.getInteger(LayoutIds.gridColumnCount)
        binding.recyclerView.layoutManager = GridLayoutManager(this, columns)
        binding.recyclerView.adapter = adapter

        viewModel.appsState.observe(this) { state ->
            val emptyAdapter = adapter.itemCount <= 0
            // emptyAdapter is read before this state is applied, so it reflects the last submitted
            // list. For example, an error after a list of 3 apps keeps the list and hides the
            // title, while an error with nothing shown reveals the title.
            when (state) {
                is UiState.ErrorState -> {
                    binding.titleText.visibility =
                        if (!emptyAdapter) View.GONE else View.VISIBLE
                    binding.progress.visibility = View.GONE
                    binding.firstButton.isEnabled = true
                }

                // The progress bar shows only while nothing is listed, so a reload over an
                // existing list has no spinner. The first button is enabled only while the adapter
                // is empty.
                UiState.LoadingState -> {
                    binding.titleText.visibility = View.GONE
                    binding.progress.visibility =
                        if (!emptyAdapter) View.GONE else View.VISIBLE
                    binding.firstButton.isEnabled = emptyAdapter
                }

                is UiState.SuccessState -> {
                    // The title shows when the loaded list has no items.
                    binding.titleText.visibility =
                        if ((state.data as List<*>).isNotEmpty()) View.GONE else View.VISIBLE
                    binding.progress.visibility = View.GONE
                    adapter.submitList(state.data as List<AppItem>)
                    binding.firstButton.isEnabled = true
                    // The first button's click listener is attached here, on each success state.
                    binding.firstButton.setOnClickListener {
                        openHideNewAppList()
                    }
                }
            }
        }
    }

    private fun openHideNewAppList() {
        val intent = Intent(this, HideNewAppListActivity::class.java)
        startActivity(intent)
    }

    private fun bindAppItem(app: AppItem, holder: RecyclerView.ViewHolder) {
        val itemBinding = CardButtonBinding.bind(holder.itemView)
        // app.key is the value passed both to launching and to removal.
        val packageName = app.key

        itemBinding.textView.text = app.label
        itemBinding.imageView.setImageBitmap(app.icon)

        itemBinding.root.setOnClickListener { view ->
            onAppClick(packageName, view)
        }

        itemBinding.button.setOnClickListener { view ->
            onAppRemoveClick(packageName, view)
        }
    }

    private fun onAppClick(packageName: String, view: View) {
        AppAnalytics.instance.logHiddenAppLaunch()
        AppBridge.launchActivityFromKey(this, packageName)
    }

    private fun onAppRemoveClick(packageName: String, view: View) {
        // The hidden set is read from AppBridge when the user confirms, not when the dialog opens.
        // The package is removed from that set and the result is saved.
        showRemoveDialog {
            val hiddenApps = AppBridge.getHiddenApps(
                MyApplication.instance
            )
            hiddenApps.remove(packageName)
            updateHiddenApps(hiddenApps)
        }
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == ViewIds.actionClearAll -> showClearDialog()
            item.itemId == ViewIds.actionSwipeUpHint -> AppBridge.showSwipeUpHintVideo(this)
        }
        // Returns true for every item, so all menu clicks count as handled, including unmatched
        // ids.
        return true
    }

    private fun updateHiddenApps(newSet: Set<String>) {
        saveHiddenApps(newSet)
    }

    private fun saveHiddenApps(newSet: Set<String>) {
        // The rebind runs after the save call in the same coroutine. The coroutine belongs to
        // lifecycleScope, so it ends when the activity is destroyed.
        lifecycleScope.launch {
            HiddenAppsRepository.setHiddenApps(this@HiddenAppsActivity, newSet)
            rebindLauncherModel()
        }
    }

    private fun rebindLauncherModel() {
        // Any exception from getting or rebinding the launcher is caught and dropped, so the saved
        // set stands either way.
        try {
            MALHomeLauncher.getLauncher().rebindModel()
        } catch (e: Exception) {
        }
    }

    /**
     * Runs the caller's action and ignores the dialog and button arguments.
     */
    private fun onConfirmDialogOk(onClickOk: () -> Unit, dialog: DialogInterface, which: Int) {
        onClickOk()
    }

    private fun onClearHiddenConfirmed(dialog: DialogInterface, which: Int) {
        // Clearing saves an empty set, which takes the same rebind path as a single removal, and
        // then shows a toast.
        saveHiddenApps(HashSet())
        AppUtils.showShortToast(this, ResourceIdsTertiary.hiddenAppsCleared)
    }

    private fun enableDialogButtonDelayed(dialog: AlertDialog) {
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // The clear dialog's confirm button is handed to a countdown with a count of 3.
        AppUtils.startButtonCountdown(dialog, button, 3L)
    }

    private fun showRemoveDialog(onClickOk: () -> Unit) {
        AlertDialogBuilder(this)
            .setTitle(ResourceIdsTertiary.removeHiddenAppTitle)
            .setMessage(ResourceIdsTertiary.removeHiddenAppMessage)
            .setPositiveButton(ResourceIdsTertiary.confirm) { dialog, which ->
                onConfirmDialogOk(onClickOk, dialog, which)
            }
            .setNegativeButton(ResourceIdsTertiary.cancel, null)
            .show()
    }

    private fun showClearDialog() {
        val dialog = AlertDialogBuilder(this)
            .setTitle(ResourceIdsTertiary.clearHiddenAppsTitle)
            .setMessage(ResourceIdsTertiary.clearHiddenAppsMessage)
            .setPositiveButton(ResourceIdsTertiary.confirm) { d, which ->
                onClearHiddenConfirmed(d, which)
            }
            .setNegativeButton(ResourceIdsTertiary.cancel, null)
            .create()

        // The countdown callback is handed to LeakHelper before show(), so it is in place when the
        // dialog appears.
        LeakHelper.bindDialogWithCallbacks(
            this,
            dialog,
            { enableDialogButtonDelayed(dialog) },
            null
        )
        dialog.show()
    }

    private fun onHideNewAppsClick(
        activity: HiddenAppsActivity,
        view: View
    ) {
        LoaderDialogs.showInfoDialog(activity) {
            // Both flags are set before leaving for settings. isNeedToClearTop is reset to false
            // below if this app did not become the default launcher.
            PreferenceStore.putBoolean("isNeedToClearTop", true)
            PreferenceStore.putBoolean("showRestoreLauncherHint", true)
            IntentLauncher.openHomeSettings(activity)

            // Once back from the home settings, go home unless this app became the default launcher
            activity.lifecycleScope.launch {
                runCatching {
                    // Without the delay, awaitResume would return at once, because this activity
                    // is still resumed. The pause lets the settings screen take over, so the check
                    // runs after the user comes back. runCatching discards any failure, including
                    // cancellation.
                    delay(1_000)
                    LeakHelper.awaitResume(activity.lifecycle)
                    if (!AppUtils.isDefaultLauncher(activity)) {
                        PreferenceStore.putBoolean("isNeedToClearTop", false)
                        returnToHome()
                    }
                }
            }
        }
    }

    private fun returnToHome() {
        goToHomeScreen()
    }

    private fun goToHomeScreen() {
        val intent = Intent(Intent.ACTION_MAIN)
        // CLEAR_TOP with the HOME category brings up the home screen. finishAndRemoveTask then
        // ends this activity and removes its task.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
        finishAndRemoveTask()
    }

    /**
     * Rows match by key. Contents are also compared only by key, so a new label or icon for the
     * same key does not rebind that row.
     */
    class AppItemDiffCallback : DiffUtil.ItemCallback<AppItem>() {
        override fun areItemsTheSame(oldItem: AppItem, newItem: AppItem): Boolean {
            return oldItem.key == newItem.key
        }

        override fun areContentsTheSame(oldItem: AppItem, newItem: AppItem): Boolean {
            return oldItem.key == newItem.key
        }
    }
}
