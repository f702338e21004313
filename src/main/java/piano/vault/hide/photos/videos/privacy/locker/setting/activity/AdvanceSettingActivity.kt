/*
 * Settings screen that stores a screenshot-blocking flag and an interval in seconds in
 * PreferenceStore, shows the current language, and leads to sharing or uninstalling the app. Row
 * clicks go to one onClick that branches on the view id, and the screenshot switch reports to
 * onCheckedChanged. The uninstall branch goes through runWithLoadingDialog. That method queries
 * the file database on the IO dispatcher and then either offers to move matching files or runs its
 * callback, which is the yes/no prompt before uninstalling.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.binding.SettingsBinding
import utils.AppUtils
import app.cloud.drive.IntentLauncher
import app.cloud.drive.StorageUtils
import app.dialogs.LoaderDialogs
import app.file.db.FileInfo
import app.res.ViewIds
import app.synofen.ui.MoveSdDialog
import app.vault.ui.BaseActivity
import app.vault.ui.Callback
import ads.nativead.NativeAdManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.service.LocalBackupAndSyncService
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

@SuppressLint("SetTextI18n")
class AdvanceSettingActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    lateinit var binding: SettingsBinding
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only the screenshot switch is handled here; changes from any other compound button are
        // ignored.
        if (buttonView.id == ViewIds.switchBlockScreenshot) {
            PreferenceStore.putBoolean("blockScreenShot", isChecked)
            // Besides saving the choice, this applies it to the running app at once.
            MyApplication.instance.setScreenCaptureBlocked(isChecked)
        }
    }

    override fun onClick(v: View) {
        if (v.id == ViewIds.rowInterval) {
            LoaderDialogs.showTimeSelectDialog(this@AdvanceSettingActivity) { selectedTime: Int ->
                binding.labelSecond.text = "$selectedTime sec"
                PreferenceStore.putInt("interval", selectedTime)
            }
        } else if (v.id == ViewIds.rowBlockScreenshot) {
            // Flipping the switch from its row fires onCheckedChanged, so saving and applying
            // happen in one place.
            binding.toggle.toggle()
        } else if (v.id == ViewIds.rowShareApp) {
            IntentLauncher.shareApp(this@AdvanceSettingActivity)
        } else if (v.id == ViewIds.rowUninstall) {
            runWithLoadingDialog(object : Callback {
                override fun invoke() {
                    showSecurityPrompt()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        NativeAdManager.loadNative(this, binding.frame, "advanceSetting")
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressedDispatcher.onBackPressed()
            }
        })
        binding.rowThird.setOnClickListener(this)
        binding.rowFirst.setOnClickListener(this)
        binding.labelThird.setOnClickListener(this)
        binding.labelFourth.setOnClickListener(this)
        // With no stored value, screenshot blocking starts switched on.
        binding.toggle.setChecked(PreferenceStore.getBoolean("blockScreenShot", true))
        binding.toggle.setOnCheckedChangeListener(this)
        // With no stored value, the label shows "2 sec".
        val value = PreferenceStore.getInt("interval", 2)
         binding.labelSecond.text = "$value sec"
         binding.rowSecond.setOnClickListener(object : View.OnClickListener {
             override fun onClick(v: View?) {
                 startActivity(Intent(this@AdvanceSettingActivity, ChangeLanguageActivity::class.java))
             }
         })
        updateLanguageLabel()
    }

    // Offers to move hidden files that still exist on the device before running the action.
    fun runWithLoadingDialog(context: Callback) {
        // A backup is queued on every call, before the scan begins.
        LocalBackupAndSyncService.enqueueBackup(this)

        val dialog = LoaderDialogs.createTransparentDialog(this, this)

        dialog.show()
        lifecycleScope.launch {
            // Any failure other than cancellation in the root lookup or query is caught and handled like an empty result,
            // so the action still runs.
            val hiddenFiles = runCatching {
                withContext(Dispatchers.IO) {
                    val docRoot = StorageUtils.getExternalRoot()
                    // Rows stored under the external root are kept only if their file still
                    // exists, and a path that throws is treated as missing.
                    FileDatabase.fileDao.getFilesByPath(docRoot)
                        .filter { fileInfo ->
                            try {
                                val file = java.io.File(fileInfo.filePath)
                                file.exists()
                            } catch (e: Exception) {
                                false
                            }
                        }
                }
            }

            hiddenFiles.onSuccess { hiddenFiles ->
                dialog.dismiss()

                // For example, if three of five stored rows still have files, the move dialog
                // lists those three and the callback is not run.
                if (hiddenFiles.isNotEmpty()) {
                    LoaderDialogs.showMoveDialog(this@AdvanceSettingActivity, this@AdvanceSettingActivity) {
                        showResultDialog(hiddenFiles, this@AdvanceSettingActivity)
                    }
                } else {
                    context.invoke()
                }
            }.onFailure { error ->
                dialog.dismiss()
                // Rethrowing keeps cancellation propagating once the dialog is dismissed, instead
                // of running the action for a closing activity.
                if (error is CancellationException) throw error
                context.invoke()
            }
        }
    }

    fun updateLanguageLabel() {
        val languages = AppUtils.getLanguageList()
        val code = PreferenceStore.getString("language") ?: "en"
        // An unknown or missing stored code falls back to the English entry in the list.
        val current = languages.firstOrNull { it.code == code } ?: languages.firstOrNull { it.code == "en" }!!
        binding.labelFirst.text = current.translatedTitle
    }

    fun showSecurityPrompt() {
        // The uninstall request is sent only when the user answers yes.
        LoaderDialogs.showYesNoDialog(this) { result: Boolean ->
            if (result) {
                IntentLauncher.uninstallApp(this@AdvanceSettingActivity)
            }
        }
    }
    private fun showResultDialog(
        hiddenFiles: List<FileInfo>,
        activity: AdvanceSettingActivity
    ) {
        // The dialog receives the files that still exist and the target directory path, and is
        // shown without a fragment tag.
        MoveSdDialog.create(hiddenFiles, StorageUtils.getImportantDirPath()).show(activity.supportFragmentManager, null)
    }
}
