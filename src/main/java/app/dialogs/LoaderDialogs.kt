/*
 * Builds and shows the app's dialogs and bottom sheets from one stateless object: confirmations,
 * rename and new-folder prompts, sort sheets, option lists, rating, loading, export-path and
 * backup prompts. Most public methods inflate a view binding and build a
 * MaterialAlertDialogBuilder or BottomSheetDialog. They wire the buttons to private handlers
 * further down and tie the dialog to a LifecycleOwner through LeakHelper. Input dialogs share one
 * pattern: the positive button is declared with a null listener, and after show its click listener
 * is replaced, so invalid input keeps the dialog open. A Validator run from a text watcher stores
 * the accepted name in a shared holder (Ref or AtomicReference), and the confirm handler reads
 * that holder. Choices are stored through PreferenceStore and FileDatabase.fileDao, and remote
 * flags from FirebaseRemoteConfig and RemoteValues decide whether the rating and loading dialogs
 * appear.
 */
package app.dialogs

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.nativead.NativeAdManager
import app.ads.RemoteValues
import app.vault.ui.BaseActivity
import app.binding.ButtonImageBinding
import app.binding.ScrollButtonBinding
import app.binding.ButtonPairBinding
import app.binding.ButtonRowBinding
import app.binding.CheckBoxRowBinding
import app.binding.ConfirmButtonsBinding
import app.binding.FeedbackInputBinding
import app.binding.ImageSheetBinding
import app.binding.ImageTextRowBinding
import app.binding.ItemDetailBinding
import app.binding.RecyclerListBinding4
import app.binding.RadioItemBinding2
import app.binding.RadioOptionsBinding
import app.binding.RadioOptionsBinding2
import app.binding.RootLayoutBinding
import app.binding.ThreeButtonBarBinding
import app.binding.TextInputBinding
import app.binding.TextRowBinding
import app.binding.TwoButtonBarBinding
import app.binding.TwoTextBinding2
import app.export.ExportPathItem
import app.file.db.FileInfo
import app.file.db.Folder
import app.file.db.FolderDetail
import org.apache.commons.io.FilenameUtils
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.R
import utils.AppUtils
import app.cloud.drive.CloudSyncManager
import app.cloud.drive.HtmlFormatter
import app.cloud.drive.InputLayoutUtil
import app.cloud.drive.IntentLauncher
import app.cloud.drive.KeyboardHelper
import app.cloud.drive.StorageUtils
import app.utils.StringCompare
import app.cloud.drive.StringUtils
import app.cloud.drive.ThemeHelper
import app.utils.layoutInflater
import app.vault.ui.Callback
import app.vault.ui.Validator
import app.vault.ui.ViewListAdapter
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.base.Objects
import com.google.common.collect.Lists
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.activity.StartCloudActivity
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.activity.FindLostFileActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper
import piano.vault.hide.photos.videos.privacy.player.playerView.PianoActivity

/**
 * Shows the app's dialogs and bottom sheets.
 */
object LoaderDialogs {

    /**
     * Asks for delete confirmation: isOk true picks the folder message and false the file message,
     * and onClicked gets true for Yes and false for No. The dialog is only created here, so the
     * countdown setup can be registered before it first appears.
     */
    internal fun showOkCancelDialog(context: Context, owner: LifecycleOwner, isOk: Boolean, onClicked: (Boolean) -> Unit) {
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.delete)
            .setMessage(if (isOk) R.string.delete_folder_confirm else R.string.delete_file_confirm)
            .setPositiveButton(R.string.yes) { _, _ -> onClicked.invoke(true) }
            .setNegativeButton(R.string.no) { _, _ -> onClicked.invoke(false) }
            .create()

        // The block touches the positive button, which AlertDialog only creates once the dialog is
        // shown, so it is handed to LeakHelper with the owner instead of running now; the trailing
        // null leaves no dismiss callback.
        LeakHelper.bindDialogWithCallbacks(owner, dialog, {
            // The positive button unlocks after a 3 second countdown
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            AppUtils.startButtonCountdown(dialog, button, 3L)
        }, null)

        // show() comes after the binding, so the registered block is in place before the dialog
        // first appears.
        dialog.show()
    }

    /**
     * Shows a confirmation dialog with Yes and No options.
     *
     * @param context The context used to display the dialog.
     * @param owner The lifecycle owner used to manage the dialog's lifecycle.
     * @param clickEvent A callback function that receives a Boolean:
     * - `true` when the user clicks the positive button
     * - `false` when the user clicks the negative button
     */
    fun showConfirmDialog(context: Context, owner: LifecycleOwner, clickEvent: (Boolean) -> Unit) {
        // show() is chained onto the builder, so the dialog is already visible when it is bound to
        // owner. Remove reports true, Keep reports false, and closing by back press or an outside
        // tap reports nothing.
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.remove_from_cloud)
            .setMessage(R.string.remove_from_cloud_message)
            .setPositiveButton(R.string.remove_from_cloud_confirm) { _, _ -> clickEvent.invoke(true) }
            .setNegativeButton(R.string.keep_in_cloud) { _, _ -> clickEvent.invoke(false) }
            .show()
        LeakHelper.bindDialogToLifecycle(owner, dialog)
    }

    /**
     * Shows a confirmation dialog with custom positive and negative button actions.
     *
     * @param activity The activity used to display the dialog.
     * @param onClicked A callback function that receives a Boolean:
     * - `true` when the positive button is clicked
     * - `false` when the negative button is clicked
     */
    fun showYesNoDialog(activity: BaseActivity, onClicked: (Boolean) -> Unit) {
        // Same countdown-guarded Yes/No flow as showOkCancelDialog, with fixed confirm texts and
        // the activity as lifecycle owner.
        val dialog = MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.confirm_title)
            .setMessage(R.string.confirm_message)
            .setPositiveButton(R.string.yes) { _, _ -> onClicked.invoke(true) }
            .setNegativeButton(R.string.no) { _, _ -> onClicked.invoke(false) }
            .create()
        LeakHelper.bindDialogWithCallbacks(activity, dialog, {
            // The positive button unlocks after a 3 second countdown
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            AppUtils.startButtonCountdown(dialog, button, 3L)
        }, null)
        dialog.show()
    }

    /**
     * Shows a dialog for renaming a folder.
     */
    internal fun showDetailDialog(
        context: Context,
        owner: LifecycleOwner,
        detail: FolderDetail
    ) {
        // The current name is both hint and text, and select-all-on-focus lets the first keystroke
        // replace it in one go.
        val b = TextInputBinding.inflate(LayoutInflater.from(context))
        with(b) {
            inputField.setHint(detail.name)
            inputField.setText(detail.name)
            inputField.setSelectAllOnFocus(true)
        }
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.rename))
            .setView(b.root)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()

        // Holds the validated new name. validateDetailName writes it, null when invalid, and
        // onDetailNameConfirm reads it, so both must get this same instance.
        val name = AtomicReference<String>()
        // Button wiring is deferred to this block because the positive button exists only after
        // the dialog is shown.
        LeakHelper.bindDialogWithCallbacks(owner, dialog, {
            setupDetailRenameDialog(dialog, b, owner, detail, context, name)
        }, null)
        dialog.show()
    }

    /**
     * Shows a dialog for moving a file to the recycle bin.
     */
    fun showMoveToRecycleDialog(
        context: Context,
        owner: LifecycleOwner,
        forFolder: Boolean,
        hasSub: Boolean,
        moveToRecycleBeen: (Boolean) -> Unit
    ) {
        // MoveToRecycleAction is built up front so both paths can run it: directly when hasSub is
        // false, or on confirm when the check box is unchecked.
        val permanentlyDelete: () -> Unit = MoveToRecycleAction(context, owner, forFolder, moveToRecycleBeen)
        // Without hasSub nothing is asked, and the action runs immediately with no dialog at all.
        if (!hasSub) {
            permanentlyDelete.invoke()
        } else {
            val binding = CheckBoxRowBinding.inflate(LayoutInflater.from(context))
            // The positive label starts as Move, and setupRecycleCheckbox switches it to Delete
            // while the box is unchecked. The click goes through onRecycleConfirm, which reads the
            // box at click time, not when the dialog was built.
            val builder = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.attention)
                .setView(binding.root)
                .setMessage(if (forFolder) R.string.delete_folder_message else R.string.delete_file_message)
                .setPositiveButton(R.string.move) { _, _ -> onRecycleConfirm(binding, moveToRecycleBeen, permanentlyDelete) }
                .setNegativeButton(R.string.cancel, null)
                .create()

            // setupRecycleCheckbox looks up the positive button, which needs a shown dialog, so it
            // runs from this block.
            LeakHelper.bindDialogWithCallbacks(owner, builder, {
                setupRecycleCheckbox(builder, binding)
            }, null)

            builder.show()
        }
    }

    /**
     * Shows a non-cancelable dialog with a cancel and an OK button.
     */
    fun showInfoDialog(c: Context, onClickOk: () -> Unit) {
        // The context is wrapped by ThemeHelper before inflating so the custom layout picks up
        // that theme; the same wrapped context also builds the dialog.
        val context = ThemeHelper.wrapContext(c)
        val binding = ConfirmButtonsBinding.inflate(context.layoutInflater)
        // Not cancelable: back press and outside taps do nothing, so only the two layout buttons
        // can close it.
        val dialog = MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .setCancelable(false)
            .show()
        with(binding) {
            // firstButton only dismisses; onClickOk is never called from it.
            firstButton.setOnClickListener {
                dialog.dismiss()
            }
            secondButton.setOnClickListener {
                // The dialog is dismissed first, then onClickOk runs once.
                dialog.dismiss()
                onClickOk.invoke()
            }
        }
    }

    /**
     * Offers a single action: the positive button calls notifier, while Cancel, back press or an
     * outside tap close the dialog without calling it.
     */
    fun showNotifierDialog(
        activity: FragmentActivity,
        notifier: Callback
    ) {
        val dialog = MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.notifier_title)
            .setMessage(R.string.notifier_message)
            .setPositiveButton(R.string.notifier_action) { _, _ -> notifier.invoke() }
            .setNegativeButton(R.string.cancel, null)
            .show()
        LeakHelper.bindDialogToLifecycle(activity, dialog)
    }

    /**
     * Shows a dialog for creating a new folder.
     *
     * @param context The context to use for creating the dialog.
     * @param owner The lifecycle owner to pass to the dialog builder.
     * @param folderType The type of the folder to create.
     * @param onFolderCreate An optional callback function to be called when a new folder is created.
     */
    fun showCreateFolderDialog(
        context: Context,
        owner: LifecycleOwner,
        folderType: Int,
        onFolderCreate: ((Folder) -> Unit)?
    ) {
        // Inflate the layout using the binding class
        val b = TextInputBinding.inflate(LayoutInflater.from(context))

        // Set hint text for the new folder name input field
        b.inputField.setHint(R.string.folder_name_hint)

        // Create the alert dialog with an initial title and the inflated layout
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.new_folder))
            .setView(b.root)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()

        // validateNewFolderName writes the trimmed name here when valid and null when not.
        // onCreateFolderConfirm saves only after a fresh passing validate(), so the value it saves
        // is always the one just validated.
        val folderName = Ref.ObjectRef<String?>()

        // Create a validator for validating the new folder name input
        val validator = Validator {
            // Each validate() call queries the database for an existing folder of folderType,
            // updates the error text and the button state, and refreshes folderName.
            validateNewFolderName(
                b,
                folderType,
                context,
                dialog,
                folderName
            )
        }

        // Bind the dialog to lifecycle using lifecycle-aware components
        LeakHelper.bindDialogWithCallbacks(owner, dialog, {
            // Setup needs the positive button, which exists only once the dialog is shown.
            setupCreateFolderDialog(dialog, b, validator, folderName, folderType, onFolderCreate, context)
        }, null)

        dialog.show()
    }

    /**
     * Shows a dialog for renaming a file.
     */
    fun showRenameDialog(context: Context, owner: LifecycleOwner, item: FileInfo) {
        // The file's stored name is split so the user edits only the base name and keeps the
        // extension.
        val binding = TextInputBinding.inflate(LayoutInflater.from(context))
        // FilenameUtils splits the stored name: photo.jpg gives base photo and extension jpg, and
        // a name without a dot gives an empty extension.
        val originalFullName = FilenameUtils.getBaseName(item.originalName)
        val originalExt = FilenameUtils.getExtension(item.originalName)
        // With an extension the parts are joined by a dot, so beach plus jpg gives beach.jpg.
        // Without one, the format appends the empty extension, so notes stays notes and gets no
        // trailing dot.
        val nameFormat = if (StringUtils.isNotEmpty(originalExt)) "%s.%s" else "%s%s"

        binding.inputField.hint = originalFullName
        binding.inputField.setText(originalFullName)
        binding.inputField.setSelectAllOnFocus(true)

        // Not cancelable, so only Cancel or a successful rename closes it. OK gets its real
        // listener in setupRenameDialog after show, which keeps the dialog open on invalid input.
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.rename))
            .setView(binding.root)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()

        LeakHelper.bindDialogWithCallbacks(owner, dialog, {
            setupRenameDialog(
                dialog,
                binding,
                context,
                originalFullName,
                nameFormat,
                originalExt,
                item
            )
        }, null)

        dialog.show()
    }

    /**
     * Creates a dialog that displays a list of actions.
     *
     * @param context The context in which the dialog is to be displayed.
     * @param list A list of actions as (icon, title, action).
     * @return An [AlertDialog] containing the list of actions; it is not shown yet.
     */
    fun showListDialog(
        context: Context,
        list: List<Triple<Int, String, () -> Unit>>
    ): AlertDialog {

        // Create the RecyclerView for the dialog with consistent padding
        val recyclerView = RecyclerView(context)
        // The 16dp vertical padding is converted to pixels, and clipToPadding off lets rows scroll
        // into the padded area instead of being cut at its edge.
        val padding = AppUtils.dpToPixels(16F, context).toInt()
        recyclerView.setPadding(0, padding, 0, padding)
        recyclerView.clipToPadding = false

        // The dialog is only created here; callers must show it themselves, as
        // showFileOptionsDialog and showItemOptionsDialog do.
        val dialog = MaterialAlertDialogBuilder(context).setView(recyclerView).create()

        // bindActionItem binds each row: it sets the icon and title from the Triple and runs its
        // lambda on tap. Tapping a row does not dismiss the dialog here.
        val viewListAdapter = ViewListAdapter.factory(
            context, R.layout.item_option
        ) { item: Triple<Int, String, () -> Unit>, holder: RecyclerView.ViewHolder ->
            bindActionItem(item, holder)
        }

        recyclerView.apply {
            // Set the layout manager to a vertical linear layout
            layoutManager = LinearLayoutManager(context)
            adapter = viewListAdapter
        }

        // Submit the provided list to the adapter
        viewListAdapter.submitList(list)

        return dialog
    }

    /**
     * Shows a bottom sheet dialog for sorting folders.
     */
    fun showSortFolderSheet(context: Context, owner: LifecycleOwner) {
        // Reads the stored folder sort, preselects the matching radios and writes the choice back
        // only on save.
        val dialog = BottomSheetDialog(context)
        val binding = RadioOptionsBinding2.inflate(context.layoutInflater)
        // Stored codes default to 1 when unset. Types 1, 2 and 3 check radioThird, radioFourth and
        // radioFifth; any other value leaves none of those checked.
        val shortType = PreferenceStore.getInt("shortByFolder", 1)
        val shortOrder = PreferenceStore.getInt("shortOrderFolder", 1)

        when (shortType) {
            1 -> binding.radioThird.isChecked = true
            2 -> binding.radioFourth.isChecked = true
            3 -> binding.radioFifth.isChecked = true
        }
        // Order 1 checks radioFirst, and every other stored value checks radioSecond.
        val orderButton = if (shortOrder == 1) binding.radioFirst else binding.radioSecond
        orderButton.isChecked = true

        with(binding) {
            // Cancel only dismisses, so radio changes made in the sheet are not saved.
            buttonFirst.setOnClickListener {
                dialog.dismiss()
            }
            buttonSecond.setOnClickListener {
                // onSortFolderSave writes both codes back and closes the sheet; its mapping is the
                // inverse of the one above.
                onSortFolderSave(binding, dialog)
            }
        }

        dialog.setContentView(binding.root)

        // Get the dialog's window
        val window = dialog.window

        // Set the navigation bar color when the dialog is shown
        window?.navigationBarColor = context.getColor(R.color.navigation_bar)
        // Once shown, the sheet is forced to the expanded state, so the whole option list is
        // visible at once instead of stopping at the peek height.
        LeakHelper.bindDialogWithCallbacks(owner, dialog, {
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.also { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }, null)

        dialog.show()
    }

    /**
     * Shows a bottom sheet dialog for sorting files.
     */
    fun showSortFileSheet(context: Context, owner: LifecycleOwner) {
        // Same flow as showSortFileSheet's folder counterpart, using the file sort keys and the
        // RadioOptionsBinding layout.
        val dialog = BottomSheetDialog(context)
        val binding = RadioOptionsBinding.inflate(LayoutInflater.from(context))
        // Codes default to 1. Type 1 checks option3, 2 checks option5 and 4 checks option4. Type 3
        // matches no case, so it shows with none of these checked, yet onSortFileSave stores 3
        // when none of them is checked.
        val shortType = PreferenceStore.getInt("shortByFile", 1)
        val shortOrder = PreferenceStore.getInt("shortOrderFile", 1)

        when (shortType) {
            1 -> binding.option3.isChecked = true
            2 -> binding.option5.isChecked = true
            4 -> binding.option4.isChecked = true
        }
        // Order 1 checks option2, and any other value checks option1.
        val radioButton = if (shortOrder == 1) binding.option2 else binding.option1
        radioButton.isChecked = true

        with(binding) {
            firstButton.setOnClickListener {
                dialog.dismiss()
            }
            secondButton.setOnClickListener {
                // Saving maps the radios back to the same codes and dismisses the sheet.
                onSortFileSave(binding, dialog)
            }
        }

        dialog.setContentView(binding.root)
        // Get the dialog's window
        val window = dialog.window

        // Set the navigation bar color when the dialog is shown
        window?.navigationBarColor = context.getColor(R.color.navigation_bar)
        // As in the folder sheet, the shown sheet is expanded fully.
        LeakHelper.bindDialogWithCallbacks(owner, dialog, {
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.also { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }, null)

        dialog.show()
    }

    /**
     * Shows a dialog containing information about a particular file.
     */
    fun showFileInfoDialog(context: Context, owner: LifecycleOwner, info: FileInfo) {
        // 8dp of vertical padding around the rows, converted to pixels for setPadding.
        val padding = AppUtils.dpToPixels(8f, context).toInt()

        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            setPadding(0, padding, 0, padding)
            clipToPadding = false
        }

        val viewListAdapter = ViewListAdapter.factory(
            context, R.layout.item_file_info
        ) { item: Pair<String, String>, holder: RecyclerView.ViewHolder ->
            bindInfoItem(item, holder)
        }
        recyclerView.adapter = viewListAdapter

        // Only images (0) and videos (1) get extra details loaded
        val isSourceAvailable = info.fileType == 0 || info.fileType == 1

        // Six label/value rows. A null originalPath shows as empty, and the resolution row holds a
        // loading placeholder for images and videos and a dash otherwise. A date that cannot be
        // formatted also shows a dash.
        val list = listOf(
            Pair(context.getString(R.string.info_name), info.originalName),
            Pair(context.getString(R.string.info_path), info.filePath),
            Pair(context.getString(R.string.info_original_path), info.originalPath ?: ""),
            Pair(context.getString(R.string.info_size), AppUtils.formatFileSize(info.fileSize)),
            Pair(
                context.getString(R.string.info_resolution),
                if (isSourceAvailable) context.getString(R.string.loading) else "-"
            ),
            Pair(
                context.getString(R.string.info_date),
                AppUtils.formatDate(info.createDate, "d MMMM yyyy, hh:mm a") ?: "-"
            )
        )

        // show() makes the dialog visible right away, before the list is submitted, and its
        // lifecycleScope can then host the metadata coroutine.
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.details)
            .setView(recyclerView)
            .setPositiveButton(R.string.ok, null)
            .show()

        // InfoTask gets the same list and adapter that render the rows. Launching it on the
        // dialog's lifecycleScope ties its lifetime to the dialog rather than to owner.
        if (isSourceAvailable) {
            // Load the file metadata asynchronously.
            dialog.lifecycleScope.launch(block = InfoTask(info, list, viewListAdapter))
        }

        // Bind the dialog to the lifecycle owner.
        LeakHelper.bindDialogToLifecycle(owner, dialog)

        // Submit the list of info items to the adapter.
        viewListAdapter.submitList(list) {
            // show() is called again once the adapter has applied the list.
            dialog.show()
        }
    }

    /**
     * Shows a dialog telling where a file was saved.
     *
     * @param activity The activity to use as a context for displaying the dialog.
     * @param filename The name of the saved file.
     */
    fun showFileSavedDialog(activity: BaseActivity, filename: String) {
        // The resource holds a placeholder: String.format inserts filename, and HtmlFormatter
        // turns the result into styled text, so markup in the resource renders.
        val fileSavedMessage = activity.getString(R.string.file_saved_message)
        val message = String.format(fileSavedMessage, filename)
        val dialog = MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.attention)
            .setMessage(HtmlFormatter.fromHtml(message))
            .setPositiveButton(R.string.ok, null)
            .show()
        LeakHelper.bindDialogToLifecycle(activity, dialog)
    }

    /**
     * Shows a confirmation dialog for restoring a file to a specific path
     *
     * @param activity The activity that is calling this method
     * @param path The path where the file will be restored
     */
    fun showConfirmPathDialog(
        activity: BaseActivity,
        path: String,
        onClicked: (Boolean) -> Unit
    ) {
        val builder = MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.attention)
        // The path is formatted into the message and rendered as HTML. Continue reports true and
        // Cancel reports false; closing by back press or an outside tap calls neither.
        val message = String.format(activity.getString(R.string.restore_path_message), path)
        val dialog = builder
            .setMessage(HtmlFormatter.fromHtml(message))
            .setPositiveButton(R.string.continue_label) { _, _ -> onClicked.invoke(true) }
            .setNegativeButton(R.string.cancel) { _, _ -> onClicked.invoke(false) }
            .show()
        LeakHelper.bindDialogToLifecycle(activity, dialog)
    }

    /**
     * Explains where files are kept. The message is filled with the app-specific directory under
     * Android/data, built from the package name, and is rendered as HTML.
     */
    fun showStoragePathDialog(context: Context, owner: LifecycleOwner) {
        val binding = TextRowBinding.inflate(LayoutInflater.from(context))
        with(binding) {
            labelText.text = HtmlFormatter.fromHtml(
                context.getString(
                    R.string.storage_location_message,
                    "Android/data/" + context.packageName + "/files"
                )
            )
        }
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.storage_location)
            .setView(binding.root)
            .setPositiveButton(R.string.ok, null)
            .show()
        LeakHelper.bindDialogToLifecycle(owner, dialog)
    }

    /**
     * Shows a dialog suggesting to set up the cloud backup.
     */
    fun showCloudSuggestionDialog(context: Context, owner: LifecycleOwner, onClick: (Boolean) -> Unit) {
        // Non-cancelable, so one of the two layout buttons must be pressed to close it.
        val binding = TwoButtonBarBinding.inflate(context.layoutInflater)
        val dialog = MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .setCancelable(false)
            .show()

        with(binding) {
            firstButton.setOnClickListener {
                // Cancel dismisses and reports false, and it logs an ad event only when the
                // context is a BaseActivity.
                onCloudSuggestionCancel(dialog, onClick, context)
            }
            secondButton.setOnClickListener {
                // Set up dismisses and opens StartCloudActivity; onClick still receives false on
                // this path.
                onCloudSuggestionSetup(dialog, context, onClick)
            }
        }
        LeakHelper.bindDialogToLifecycle(owner, dialog)
    }

    /**
     * Shows a restore confirmation dialog.
     */
    fun showRestoreConfirmDialog(context: Context, owner: LifecycleOwner, onClickRestore: Callback) {
        // Not now is the positive button and closes without a callback; the negative Unhide button
        // is the one that calls onClickRestore.
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.restore_title)
            .setMessage(R.string.restore_message)
            .setPositiveButton(R.string.not_now, null)
            .setNegativeButton(R.string.unhide) { _, _ -> onClickRestore.invoke() }
            .show()
        LeakHelper.bindDialogToLifecycle(owner, dialog)
    }

    /**
     * Shows a dialog offering to move files.
     *
     * @param context The context to use for inflating the view and creating the dialog
     * @param owner A lifecycle owner to bind the dialog to
     * @param onClickMove Called when the user chooses to move
     */
    fun showMoveDialog(
        context: Context,
        owner: LifecycleOwner,
        onClickMove: Callback
    ) {
        // No builder buttons are set; the layout's own two buttons drive the dialog.
        val binding = ButtonRowBinding.inflate(LayoutInflater.from(context))
        val dialog = MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .setTitle(R.string.move_files)
            .show()
        with(binding) {
            // secondButton closes the dialog and calls onClickMove.
            secondButton.setOnClickListener {
                dialog.dismiss()
                onClickMove.invoke()
            }
            // firstButton closes this dialog and, instead of moving, opens the storage location
            // dialog with the same owner.
            firstButton.setOnClickListener {
                dialog.dismiss()
                showStoragePathDialog(context, owner)
            }
        }

        LeakHelper.bindDialogToLifecycle(owner, dialog)
    }

    /**
     * Shows the welcome hint about the folder that must not be deleted.
     */
    fun showImportantFileDialog(context: Context, owner: LifecycleOwner) {
        // The protected folder's name is passed as the format argument of the hint, and the result
        // is rendered as HTML.
        val binding = ScrollButtonBinding.inflate(LayoutInflater.from(context))
        val message = context.getString(R.string.welcome_hint, ".important_DoNotDelete")
        binding.textView.text = HtmlFormatter.fromHtml(message)
        // Not cancelable, so the layout button is the only way out, and that button also records
        // that the hint was shown.
        val dialog = MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .setCancelable(false)
            .show()

        with(binding) {
            button.setOnClickListener {
                onWelcomeHintDismiss(dialog, context)
            }
        }

        LeakHelper.bindDialogToLifecycle(owner, dialog)
    }

    /**
     * Shows a notice dialog and calls [onDismiss] once it is dismissed.
     */
    fun showDismissDialog(
        context: Context,
        owner: LifecycleOwner,
        onDismiss: Callback
    ) {
        // OK carries no listener; onDismiss is passed as the last argument of
        // bindDialogWithCallbacks instead.
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.notice_title)
            .setMessage(R.string.notice_message)
            .setPositiveButton(R.string.ok, null)
            .show()
        LeakHelper.bindDialogWithCallbacks(owner, dialog, null, onDismiss)
    }

    /**
     * Shows the rating dialog, either right away or through [RateDialogTask],
     * depending on the "isRatingDialog" remote flag.
     */
    fun showRateDialog(activity: FragmentActivity) {
        // When the flag is true the dialog shows on the spot. When it is false, RateDialogTask
        // runs on the activity's lifecycleScope, so that path is cancelled if the activity is
        // destroyed first.
        if (FirebaseRemoteConfig.getInstance().getBoolean("isRatingDialog")) {
            showRateDialogInternal(activity)
        } else {
            activity.lifecycleScope.launch(block = RateDialogTask(activity))
        }
    }

    /**
     * Counts rating prompts and shows the rating dialog every few calls.
     *
     * @return true if the rating dialog was requested.
     */
    fun maybeShowRateDialog(activity: FragmentActivity): Boolean {
        // onRateChosen sets this flag to false, so once a rating is chosen the counter stops and
        // no prompt follows.
        if (!PreferenceStore.getBoolean("canShowRateDialog", true)) {
            return false
        }
        // rateCount is read before the increment below. Once it passes maxRateInt (default 20) the
        // method returns before writing, so the counter freezes at maxRate + 1, e.g. 21.
        val rateCount = PreferenceStore.getInt("rateCount")
        val maxRate = RemoteValues.getLong("maxRateInt", 20L)
        val count = rateCount.toLong()
        if (count > maxRate) {
            return false
        }
        PreferenceStore.putInt("rateCount", rateCount + 1)
        val interval = RemoteValues.getLong("intervalOfRating", 3L)
        // With the default interval 3, a stored 0 becomes 1 and shows nothing, while a stored 3
        // becomes 4 and shows the dialog, as do 6, 9 and so on. The rateCount > 0 check keeps the
        // first call from showing even though 0 % 3 is 0.
        if (rateCount > 0 && count % interval == 0L) {
            showRateDialog(activity)
            return true
        }
        return false
    }

    /**
     * Shows the exit dialog with a native ad.
     */
    fun showExitDialog(activity: FragmentActivity) {
        // The layout is inflated with the ThemeHelper-wrapped context, while the dialog itself
        // comes from the plain AppCompat builder on the activity.
        val popupBinding =
            ButtonPairBinding.inflate(LayoutInflater.from(ThemeHelper.wrapContext(activity)))

        val dialog = AlertDialog.Builder(activity)
            .setView(popupBinding.root)
            .show()

        with(popupBinding) {
            // startButton closes the dialog and logs exitDialogNoClick. endButton closes it, opens
            // PianoActivity and finishes the current activity.
            startButton.setOnClickListener {
                onExitNoClick(dialog, activity)
            }
            endButton.setOnClickListener {
                onExitYesClick(dialog, activity)
            }
        }

        // The native ad is requested after show(), with the dialog, the activity, frameContainer
        // as its slot and exitDialog as the string argument.
        NativeAdManager.instance.loadNativeInDialog(
            dialog,
            activity,
            popupBinding.frameContainer,
            "exitDialog"
        )
    }

    /**
     * Shows a dialog that displays rating options.
     */
    internal fun showRateDialogInternal(activity: FragmentActivity) {
        // Returns at once when LeakHelper reports the activity destroyed, so no dialog is built on
        // it.
        if (LeakHelper.isDestroyed(activity)) return
        val binding = ItemDetailBinding.inflate(activity.layoutInflater)
        val dialog = MaterialAlertDialogBuilder(activity)
            .setView(binding.root)
            .setCancelable(false)
            .show()

        // colorOutline from the current theme tints the icons that are not selected; both the
        // controller and the animation task receive it.
        val inactiveColor = ColorStateList.valueOf(MaterialColors.getColor(binding.root, com.google.android.material.R.attr.colorOutline))

        // Five entries in rating order, each with its view, label, hint, icon and unselected and
        // selected backgrounds. Ratings one to three share the low hint, four has the good hint,
        // and only five uses the best backgrounds.
        val rateIcons = arrayOf(
            RateIconItem(
                binding.imageThree, R.string.rate_one, R.string.rate_hint_low,
                R.drawable.ic_rate_1, R.drawable.bg_rate, R.drawable.bg_rate_selected
            ),
            RateIconItem(
                binding.imageFour, R.string.rate_two, R.string.rate_hint_low,
                R.drawable.ic_rate_2, R.drawable.bg_rate, R.drawable.bg_rate_selected
            ),
            RateIconItem(
                binding.imageFive, R.string.rate_three, R.string.rate_hint_low,
                R.drawable.ic_rate_3, R.drawable.bg_rate, R.drawable.bg_rate_selected
            ),
            RateIconItem(
                binding.imageSix, R.string.rate_four, R.string.rate_hint_good,
                R.drawable.ic_rate_4, R.drawable.bg_rate, R.drawable.bg_rate_selected
            ),
            RateIconItem(
                binding.imageSeven, R.string.rate_five, R.string.rate_hint_best,
                R.drawable.ic_rate_5, R.drawable.bg_rate_best, R.drawable.bg_rate_best_selected
            ),
        )

        // Number of stars chosen (1 to 5), -1 while nothing is selected
        val rating = Ref.IntRef()
        rating.element = -1

        // The controller holds the same rating reference that onRateChosen later reads.
        val rateButtonsController =
            RateStarsController(rating, binding, rateIcons, inactiveColor)

        // The intro animation runs on the dialog's lifecycleScope with the controller handed in,
        // so it stops when the dialog's lifecycle ends.
        dialog.lifecycleScope.launch(
            block = RateAnimationTask(
                rateIcons,
                binding,
                inactiveColor,
                rateButtonsController
            )
        )

        // Dismiss button click listener
        binding.imageTwo.setOnClickListener {
            // Closing through imageTwo leaves canShowRateDialog untouched, so maybeShowRateDialog
            // can offer the prompt again later.
            dialog.dismiss()
        }

        // Main button click listener
        binding.button.setOnClickListener {
            // The rating is read only when the button is pressed; onRateChosen covers the -1 case.
            onRateChosen(dialog, rating, activity)
        }

        LeakHelper.bindDialogToLifecycle(activity, dialog)
    }

    /**
     * Shows an error dialog with a retry option.
     */
    fun showRetryDialog(activity: FragmentActivity, retry: Callback) {
        // Returns early for a destroyed activity, as the rating dialog does.
        if (LeakHelper.isDestroyed(activity)) return
        // Retry runs the callback; Cancel, back press or an outside tap only close the dialog.
        val dialog = MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.error_title)
            .setMessage(R.string.error_message)
            .setPositiveButton(R.string.retry) { _, _ -> retry.invoke() }
            .setNegativeButton(R.string.cancel, null)
            .show()

        LeakHelper.bindDialogToLifecycle(activity, dialog)
    }

    /**
     * Shows a full screen loading dialog, or calls [onComplete] right away
     * when the "loadingOff" remote flag is set.
     */
    fun showLoadingDialog(activity: FragmentActivity, onComplete: Callback) {
        // With loadingOff set, onComplete runs synchronously and no dialog is created.
        if (FirebaseRemoteConfig.getInstance().getBoolean("loadingOff")) {
            onComplete.invoke()
            return
        }

        // Inflate the layout associated with the dialog
        val binding = RootLayoutBinding.inflate(activity.layoutInflater)

        // Create the dialog instance using the specified theme
        val dialog = Dialog(activity, R.style.LoadingDialog)
        // Full screen and not cancelable, so the user cannot back out while LoadingTask runs.
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)

        // Configure dialog window properties
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.LoadingAnimation)
            // The status bar takes the theme's colorBackground, read from the inflated root, so it
            // matches the full-screen layout.
            statusBarColor = MaterialColors.getColor(
                binding.root,
                android.R.attr.colorBackground
            )
        }

        dialog.show()
        // LoadingTask gets the dialog and onComplete and runs on the activity's lifecycleScope, so
        // it is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch(block = LoadingTask(activity, dialog, onComplete))
    }

    /**
     * Shows the list of actions for a file.
     */
    fun showFileOptionsDialog(
        context: Context,
        owner: LifecycleOwner,
        manager: FragmentManager,
        file: FileInfo
    ) {
        // Rows are (icon, title, action) triples, added in display order.
        val items = ArrayList<Triple<Int, String, () -> Unit>>()
        // The action objects are built before the list dialog exists, so they share this holder,
        // which is filled with the dialog after show() below.
        val dialogHolder = Ref.ObjectRef<Dialog?>()

        // Drive sync option
        if (PreferenceStore.getBoolean("isDriveConnected")) {
            // Title and icon follow isSyncEnabled: a synced file offers removal from the cloud,
            // and an unsynced one offers backup.
            val title = context.getString(if (file.isSyncEnabled) R.string.remove_from_cloud else R.string.backup_to_cloud)
            val icon = if (file.isSyncEnabled) R.drawable.ic_cloud_off else R.drawable.ic_cloud_upload
            items.add(Triple(icon, title, DriveSyncAction(dialogHolder, file, context, owner)))
        }

        // Rename
        items.add(
            Triple(
                R.drawable.ic_rename, context.getString(R.string.rename),
                RenameFileAction(dialogHolder, context, owner, file)
            )
        )

        // Move
        items.add(
            Triple(
                R.drawable.ic_move, context.getString(R.string.move),
                MoveFileAction(dialogHolder, context, owner, manager, file)
            )
        )

        items.add(
            Triple(
                R.drawable.ic_unhide, context.getString(R.string.unhide),
                UnhideFileAction(dialogHolder, context, owner, manager, file)
            )
        )

        // Details
        items.add(
            Triple(
                R.drawable.ic_info, context.getString(R.string.file_info),
                DetailFileAction(dialogHolder, context, owner, file)
            )
        )

        // Only offered from API 26
        if (AppUtils.isSdkAtLeast(26)) {
            items.add(
                Triple(
                    R.drawable.ic_cover, context.getString(R.string.change_cover),
                    ChangeCoverAction(dialogHolder, context, owner, manager, file)
                )
            )
        }

        items.add(
            Triple(
                R.drawable.ic_delete, context.getString(R.string.remove),
                DeleteFileAction(dialogHolder, context, owner, file)
            )
        )

        // showListDialog only builds the dialog, so it is shown here, bound to owner, then stored
        // in the holder.
        val dialog: Dialog = showListDialog(context, items)
        dialog.show()
        LeakHelper.bindDialogToLifecycle(owner, dialog)

        dialogHolder.element = dialog
    }

    /**
     * Shows the list of actions for a folder.
     */
    fun showItemOptionsDialog(
        context: Context,
        owner: LifecycleOwner,
        manager: FragmentManager,
        detail: FolderDetail,
        hasFiles: Boolean
    ) {
        val items = ArrayList<Triple<Int, String, () -> Unit>>()
        val dialogHolder = Ref.ObjectRef<Dialog?>()

        // A folder with count 0 gets no export entry.
        val hasItems = detail.count > 0
        // Counts folders of this folderType, with false as the first argument. Move is offered
        // only when the count is above 1, so a lone folder has nowhere to go.
        val folderCount = FileDatabase.fileDao.countFolders(false, detail.folderType)

        // Rename
        items.add(
            Triple(
                R.drawable.ic_rename, context.getString(R.string.rename),
                RenameFolderAction(dialogHolder, context, owner, detail)
            )
        )

        // Move, only when there is another folder
        if (folderCount > 1) {
            items.add(
                Triple(
                    R.drawable.ic_move, context.getString(R.string.move),
                    MoveFolderAction(dialogHolder, detail, context, owner, manager, hasFiles)
                )
            )
        }

        if (hasItems) {
            items.add(
                Triple(
                    R.drawable.ic_export, context.getString(R.string.export_all),
                    ExportFolderAction(dialogHolder, context, detail)
                )
            )
        }

        // Icon and title follow the current pin state, so the same row either pins or unpins.
        val pinIcon = if (detail.isPinned) R.drawable.ic_unpin else R.drawable.ic_pin
        val pinTitle = context.getString(if (detail.isPinned) R.string.unpin_folder else R.string.pin_folder)
        items.add(
            Triple(pinIcon, pinTitle, PinFolderAction(detail, dialogHolder, context))
        )

        val dialog: Dialog = showListDialog(context, items)
        // Here the holder is filled before show(), unlike in showFileOptionsDialog.
        dialogHolder.element = dialog

        dialog.show()
        LeakHelper.bindDialogToLifecycle(owner, dialog)
    }

    /**
     * Shows a bottom sheet that follows the sync status in [liveData].
     */
    fun showLiveDataDialog(context: Context, owner: LifecycleOwner, liveData: LiveData<*>) {
        val binding = ButtonImageBinding.inflate(LayoutInflater.from(context))

        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
        dialog.setContentView(binding.root)
        // The layout button only dismisses the sheet.
        binding.button.setOnClickListener { dialog.dismiss() }
        LeakHelper.bindDialogToLifecycle(owner, dialog)
        dialog.show()

        // SyncServiceWorker maps the raw LiveData to the status stream shown in this sheet.
        val data = SyncServiceWorker.mapStatus(liveData)
        val onStatus = DriveStatusTask(binding, dialog)
        // Observing with the dialog as LifecycleOwner detaches the observer when the dialog's
        // lifecycle ends, so updates stop with the sheet rather than with owner.
        data.observe(dialog, Observer(onStatus))
    }

    /**
     * Shows a restore dialog for a lost file.
     */
    fun showRestoreLostFileDialog(context: Context, owner: LifecycleOwner, lostFilePath: String) {
        val binding = ThreeButtonBarBinding.inflate(context.layoutInflater)
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.attention)
            .setCancelable(false)
            .setView(binding.root)
            .create()
        // Set the text of the text to the provided message
        val restoreStringFormat = context.getString(R.string.lost_file_message)
        // lostFilePath is inserted with String.format and set as plain text; this message is not
        // rendered as HTML.
        val messageRestoreText = String.format(restoreStringFormat, lostFilePath)
        binding.textView.text = messageRestoreText
        // Show the cloud restore button only if Drive is connected
        binding.thirdButton.visibility =
            if (!PreferenceStore.getBoolean("isDriveConnected")) View.GONE else View.VISIBLE

        with(binding) {
            firstButton.setOnClickListener {
                dialog.dismiss()
            }
            secondButton.setOnClickListener {
                // Dismisses, then opens FindLostFileActivity.
                onFindLostFileClick(dialog, context)
            }
            thirdButton.setOnClickListener {
                // Dismisses, then asks CloudSyncManager to restore lost files with owner and a
                // null third argument.
                onRestoreCloudClick(dialog, context, owner)
            }
        }
        dialog.show()

        // Bind the dialog to the lifecycle owner
        LeakHelper.bindDialogToLifecycle(owner, dialog)
    }

    /**
     * Creates a transparent dialog.
     */
    fun createTransparentDialog(context: Context, owner: LifecycleOwner): AlertDialog {
        // Only created, never shown here; the caller shows and dismisses it, and the dialog cannot
        // be cancelled by the user.
        val view = AppUtils.inflateView(context, R.layout.dialog_progress)
        val dialog = MaterialAlertDialogBuilder(context)
            .setView(view)
            .setCancelable(false)
            .create()
        // A transparent window background leaves only the progress layout visible, without the
        // dialog card behind it.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        LeakHelper.bindDialogToLifecycle(owner, dialog)
        return dialog
    }

    /**
     * Shows a dialog for choosing the export path.
     */
    fun showExportPathDialog(
        context: Context, owner: LifecycleOwner,
        onChooseExportPath: (String?) -> Unit
    ) {
        val list = Lists.newArrayList<ExportPathItem>()
        // The selected export path is shared by the row binder, the check handler and the Export
        // here button; null stands for the original location row.
        val currentDirectory = Ref.ObjectRef<String?>()

        val dialogContentBinding = RecyclerListBinding4.inflate(LayoutInflater.from(context))
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.choose_export_path)
            .setView(dialogContentBinding.root)
            .create()

        // The row binder needs the adapter in order to refresh it, but the adapter is created from
        // that binder, so the binder reads it from this holder, which is set right after creation.
        val adapterRef = AtomicReference<ViewListAdapter<ExportPathItem>>()
        adapterRef.set(
            ViewListAdapter.factory(
                context, R.layout.item_export_path
            ) { item: ExportPathItem, holder: RecyclerView.ViewHolder ->
                bindFolderItem(currentDirectory, adapterRef, item, holder)
            }
        )

        with(dialogContentBinding) {
            this.list.layoutManager = LinearLayoutManager(context)
            this.list.adapter = adapterRef.get()
            // The list layout's header (back icon, title, select all) and label serve the choosers, not this dialog.
            (icon.parent as View).visibility = View.GONE; label.visibility = View.GONE
        }

        val originalText = context.getString(R.string.original_location)
        val originalSubText = context.getString(R.string.original_location_summary)
        // The first row is the original location, with a null path.
        list.add(ExportPathItem(originalText, originalSubText, null))

        val defaultPath = StorageUtils.getPianoFilesPath()
        // Internal storage becomes the preselected row whenever defaultPath is not null; the same
        // check at the secondary row only takes effect when defaultPath was null.
        if (currentDirectory.element == null) currentDirectory.element = defaultPath
        val internalText = context.getString(R.string.internal_storage)
        list.add(ExportPathItem(internalText, defaultPath, defaultPath))

        val secondaryPath = StorageUtils.getPianoFilesDir(context)
        // The secondary storage row is added only for a non-empty path.
        if (StringUtils.isNotEmpty(secondaryPath)) {
            if (currentDirectory.element == null) currentDirectory.element = secondaryPath
            val secondaryText = context.getString(R.string.secondary_storage)
            list.add(ExportPathItem(secondaryText, secondaryPath, secondaryPath))
        }

        // The dialog is shown once the list is in place
        adapterRef.get().submitList(list) { dialog.show() }

        // The shared list layout's button is relabelled for this dialog.
        dialogContentBinding.button.setText(R.string.export_here)
        dialogContentBinding.button.setOnClickListener {
            // Passes on the selected path, which is null for the original location, then
            // dismisses.
            onChooseExportClick(currentDirectory, onChooseExportPath, dialog)
        }

        LeakHelper.bindDialogToLifecycle(owner, dialog)
    }

    /**
     * Shows a dialog for allowing user to send feedback to the developers.
     */
    fun showFeedbackDialog(context: Context) {
        val binding = FeedbackInputBinding.inflate(LayoutInflater.from(context))
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.feedback)
            .setView(binding.root)
            .setPositiveButton(R.string.send, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // Button setup waits for the show listener because getButton returns null until the dialog
        // is shown; this dialog is not bound to any lifecycle owner.
        dialog.setOnShowListener {
            setupFeedbackDialog(dialog, binding, context)
        }
        dialog.show()
    }

    /**
     * Shows a dialog to select a time in seconds.
     */
    fun showTimeSelectDialog(activity: BaseActivity, onSelect: (Int) -> Unit) {
        // The labels and timeInSecs are parallel arrays, so the tapped index picks the seconds:
        // index 4, 20 sec, gives 20, and the last, 1 min, gives 60.
        val timeItems = arrayOf<CharSequence>("1 sec", "2 sec", "4 sec", "8 sec", "20 sec", "40 sec", "1 min")
        val builder = MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.select_interval)

        val timeInSecs = intArrayOf(1, 2, 4, 8, 20, 40, 60)
        val dialog = builder.setItems(timeItems) { _, which ->
            onSelect.invoke(timeInSecs[which])
        }.show()

        LeakHelper.bindDialogToLifecycle(activity, dialog)
    }

    /**
     * Tells that a backup file already exists; it is never overwritten from here.
     */
    fun showExistingBackupDialog(activity: FragmentActivity, fileName: String) {
        // The file name is formatted into the message, and OK only closes the dialog.
        val dialog = MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.backup_and_restore)
            .setMessage(activity.getString(R.string.backup_exists_message, fileName))
            .setPositiveButton(R.string.ok, null)
            .show()
        LeakHelper.bindDialogToLifecycle(activity, dialog)
    }

    /**
     * Asks whether to create a backup at [backupPath]; [onResult] gets true on confirm, false on
     * cancel.
     */
    fun showCreateBackupDialog(activity: FragmentActivity, backupPath: String, onResult: (Boolean) -> Unit) {
        // Closing by back press or an outside tap calls onResult with neither value.
        val dialog = MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.backup_and_restore)
            .setMessage(activity.getString(R.string.create_backup_message, backupPath))
            .setPositiveButton(R.string.ok) { _, _ -> onResult(true) }
            .setNegativeButton(R.string.cancel) { _, _ -> onResult(false) }
            .show()
        LeakHelper.bindDialogToLifecycle(activity, dialog)
    }

    /**
     * Asks before cancelling the device migration.
     */
    fun showCancelMigrationDialog(
        context: Context,
        owner: LifecycleOwner,
        onClickOk: Callback
    ) {
        // Only Yes runs onClickOk; No simply closes.
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.cancel_migration)
            .setMessage("Are you sure you want to cancel device migration?")
            .setPositiveButton(R.string.yes) { _, _ ->
                onClickOk.invoke()
            }
            .setNegativeButton(R.string.no, null)
            .show()
        LeakHelper.bindDialogToLifecycle(owner, dialog)
    }

    /**
     * Shows a bottom sheet with an image and a close button.
     */
    fun showCloudSheet(activity: FragmentActivity) {
        val binding = ImageSheetBinding.inflate(activity.layoutInflater)
        // Glide loads the drawable into the sheet's image, with its request tied to the activity.
        Glide.with(activity).load(R.drawable.img_cloud_backup).into(binding.image)
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(binding.root)
        dialog.window?.navigationBarColor = activity.getColor(R.color.navigation_bar)
        // As in the sort sheets, the shown sheet is expanded fully.
        LeakHelper.bindDialogWithCallbacks(activity, dialog, {
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.also { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }, null)
        dialog.show()
        binding.closeButton.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Opens the app's store listing, falling back to the web page.
     */
    fun openStoreListing(context: Context) {
        // The outer try catches any failure, including one from the web fallback, and shows a
        // toast instead.
        try {
            val packageName = context.packageName
            val uri = Uri.parse("market://details?id=$packageName")
            try {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // NO_HISTORY keeps the store screen out of the history stack once the user leaves
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // When no app handles the market scheme, the same listing is opened as a web page
                // instead.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        } catch (e: Exception) {
            AppUtils.showShortToast(context, R.string.store_not_found)
        }
    }

    /**
     * Closes the exit dialog and logs the no choice through the ad manager.
     */
    private fun onExitNoClick(
        dialog: AlertDialog,
        activity: FragmentActivity
    ) {
        dialog.dismiss()
        NativeAdManager.instance.logAdEvent(activity, "exitDialogNoClick")
    }

    private fun onExitYesClick(
        dialog: AlertDialog,
        activity: FragmentActivity,
    ) {
        dialog.dismiss()
        // Starts PianoActivity and finishes the caller, so back from PianoActivity does not return
        // here.
        val intent = Intent(activity, PianoActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }

    private fun setupCreateFolderDialog(
        dialog: AlertDialog,
        b: TextInputBinding,
        validator: Validator,
        folderName: Ref.ObjectRef<String?>,
        folderType: Int,
        onFolderCreate: ((Folder) -> Unit)?,
        context: Context
    ) {
        // Replacing the listener on the shown button bypasses the builder's auto-dismiss, so the
        // dialog stays open until onCreateFolderConfirm dismisses it.
        val createButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)

        // Stays disabled until a valid name is typed
        createButton.isEnabled = false
        createButton.setOnClickListener {
            onCreateFolderConfirm(validator, folderName, folderType, onFolderCreate, dialog, b)
        }

        // Add validation when user start typing
        b.inputField.addTextChangedListener(FolderNameWatcher(createButton, validator))

        // NewFolderTask runs on the dialog's lifecycleScope with the binding and context, so it
        // ends with the dialog.
        dialog.lifecycleScope.launch(block = NewFolderTask(b, context))
    }

    private fun onCreateFolderConfirm(
        validator: Validator,
        folderName: Ref.ObjectRef<String?>,
        folderType: Int,
        onFolderCreate: ((Folder) -> Unit)?,
        dialog: AlertDialog,
        binding: TextInputBinding
    ) {
        // validate() re-runs validateNewFolderName, which refreshes folderName, so the saved name
        // is always the trimmed text present at click time.
        if (validator.validate() && folderName.element != null) {
            val newFolder = Folder(folderName.element!!, folderType)
            FileDatabase.fileDao.saveFolder(newFolder)
            // The callback receives the same Folder object that was passed to saveFolder.
            onFolderCreate?.invoke(newFolder)
            dialog.dismiss()
        } else {
            // Empty or invalid input runs animateError on the input layout, and the dialog stays
            // open.
            InputLayoutUtil.animateError(binding.textInputLayout, null)
        }
    }

    private fun validateNewFolderName(
        binding: TextInputBinding,
        folderType: Int,
        context: Context,
        dialog: AlertDialog,
        folderName: Ref.ObjectRef<String?>
    ): Boolean {
        // Whitespace is trimmed first, so "  Work " is checked as "Work". Empty input returns
        // false without touching the error text, the button or folderName.
        val inputName = StringUtils.trim(AppUtils.getTextOrEmpty(binding.inputField))
        if (inputName.isEmpty()) {
            return false
        }

        val isFolderExists = FileDatabase.fileDao.existsFolder(inputName, folderType)
        val isValidFileName = AppUtils.isValidFileName(inputName)
        // A duplicate wins over an invalid name: a name that exists and is also invalid shows only
        // the duplicate error.
        if (isFolderExists) {
            binding.textInputLayout.error = context.getString(R.string.name_already_exists)
        } else if (!isValidFileName) {
            binding.textInputLayout.error = context.getString(R.string.invalid_folder_name)
        } else {
            binding.textInputLayout.error = null
        }

        val isValid = !isFolderExists && isValidFileName
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = isValid
        // folderName gets the trimmed name when valid and null otherwise; e.g. an existing "Work"
        // yields null and a disabled button.
        folderName.element = if (!isValid) null else inputName

        return isValid
    }

    private fun setupDetailRenameDialog(
        dialog: AlertDialog,
        binding: TextInputBinding,
        owner: LifecycleOwner,
        detail: FolderDetail,
        context: Context,
        name: AtomicReference<String>
    ) {
        val confirmButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val validator = Validator {
            validateDetailName(binding, detail, context, confirmButton, name)
        }

        // Stays disabled until validation run by DetailNameWatcher passes.
        confirmButton.isEnabled = false
        // Replacing the listener after show keeps the dialog open when the name fails.
        confirmButton.setOnClickListener {
            onDetailNameConfirm(validator, name, detail, context, dialog, binding)
        }
        binding.inputField.addTextChangedListener(DetailNameWatcher(confirmButton, validator))

        // Unlike the create dialog, this task runs on owner's lifecycleScope, so it ends with
        // owner rather than with the dialog.
        owner.lifecycleScope.launch(block = RenameDetailTask(binding, context))
    }

    private fun validateDetailName(
        binding: TextInputBinding,
        detail: FolderDetail,
        context: Context,
        confirmButton: Button,
        name: AtomicReference<String>
    ): Boolean {
        val inputName = StringUtils.trim(AppUtils.getTextOrEmpty(binding.inputField))
        if (inputName.isEmpty()) {
            return false
        }

        val isFolderExists = FileDatabase.fileDao.existsFolder(inputName, detail.folderType)
        val isValidFileName = AppUtils.isValidFileName(inputName)
        // When the name exists, typing the folder's own current name shows no error text. isValid
        // below is still false, so the button stays disabled for it.
        if (isFolderExists) {
            // The folder's own current name is not reported as a duplicate
            val isSameName = StringCompare.areEqual(inputName, detail.name)
            binding.textInputLayout.error = if (isSameName) null else {
                context.getString(R.string.name_already_exists)
            }
        } else if (!isValidFileName) {
            binding.textInputLayout.error = context.getString(R.string.invalid_folder_name)
        } else {
            binding.textInputLayout.error = null
        }

        val isValid = !isFolderExists && isValidFileName
        confirmButton.isEnabled = isValid
        // name holds the trimmed new name or null; onDetailNameConfirm reads it after
        // re-validating.
        name.set(if (!isValid) null else inputName)

        return isValid
    }

    private fun onDetailNameConfirm(
        validator: Validator,
        name: AtomicReference<String>,
        detail: FolderDetail,
        context: Context,
        dialog: AlertDialog,
        binding: TextInputBinding
    ) {
        // Re-validates at click time; only then is the name written by folder id and a success
        // toast shown.
        if (validator.validate() && name.get() != null) {
            FileDatabase.fileDao.updateFolderName(detail.id, name.get())
            AppUtils.showShortToast(context, R.string.rename_success)
            dialog.dismiss()
        } else {
            InputLayoutUtil.animateError(binding.textInputLayout, null)
        }
    }

    private fun setupRenameDialog(
        dialog: AlertDialog,
        binding: TextInputBinding,
        context: Context,
        originalFullName: String?,
        nameFormat: String,
        originalExt: String?,
        item: FileInfo
    ) {
        // Disable positive button until a valid new name is typed
        val renameButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // Starts disabled because the text initially equals the original base name, which
        // validateRenameInput never accepts.
        renameButton.isEnabled = false

        // Holds the validated full name (base name plus extension)
        val finalNameHolder = AtomicReference<String>()
        // validateRenameInput updates the button, the error and finalNameHolder on each text
        // change, and again at confirm.
        val validator = Validator {
            validateRenameInput(
                binding,
                originalFullName,
                renameButton,
                nameFormat,
                originalExt,
                item,
                context,
                finalNameHolder
            )
        }

        // ValidatorTextWatcher runs the validator as the text changes.
        binding.inputField.addTextChangedListener(ValidatorTextWatcher(validator))

        renameButton.setOnClickListener {
            onRenameConfirm(validator, finalNameHolder, item, dialog, context, binding)
        }

        // Display the keyboard with the cursor on the edit text
        binding.inputField.requestFocus()
        // Focus is requested first, so the keyboard opens on the input field.
        KeyboardHelper.showKeyboard(context, binding.inputField)
    }

    private fun validateRenameInput(
        binding: TextInputBinding,
        originalFullName: String?,
        renameButton: Button,
        nameFormat: String,
        originalExt: String?,
        item: FileInfo,
        context: Context,
        finalNameHolder: AtomicReference<String>
    ): Boolean {
        val inputName = StringUtils.trim(AppUtils.getTextOrEmpty(binding.inputField))
        val checked = text.TextHelper.nullIfEmpty(inputName)
        // Validation proceeds only when the trimmed text is non-empty and differs from the
        // original base name. Otherwise the button is disabled with no error, so the same name
        // cannot be submitted.
        if ((checked ?: "").length != 0 && !StringCompare.areEqual(inputName, originalFullName)) {
            // Combine new input from user, and the previous extension of the file
            val newName = String.format(nameFormat, inputName, originalExt)

            // Duplicates are checked on the full new name, extension included, and only within the
            // file's own folder.
            val isDuplicate = FileDatabase.fileDao.existsInFolder(item.folderId, newName)
            // Validity is judged on the typed base name, without the extension.
            val isValidName = AppUtils.isValidFileName(inputName)

            renameButton.isEnabled = !isDuplicate && isValidName
            if (isDuplicate) {
                binding.textInputLayout.error = context.getString(R.string.name_already_exists)
            } else {
                if (isValidName) {
                    binding.textInputLayout.error = null
                    // Only this branch stores a name and returns true; every other path returns
                    // false and leaves finalNameHolder as an earlier call set it.
                    finalNameHolder.set(newName)
                    return true
                }
                binding.textInputLayout.error = context.getString(R.string.invalid_file_name)
            }
        } else {
            renameButton.isEnabled = false
            binding.textInputLayout.error = null
        }
        return false
    }

    private fun onRenameConfirm(
        validator: Validator,
        finalNameHolder: AtomicReference<String>,
        item: FileInfo,
        dialog: AlertDialog,
        context: Context,
        binding: TextInputBinding
    ) {
        // Runs only after a fresh passing validation, so finalNameHolder holds the name built from
        // the current text.
        if (validator.validate()) {
            if (StringUtils.isNotEmpty(finalNameHolder.get())) {
                var newFilePath: String? = null
                // A known originalPath is rebuilt with StringUtils.replaceLast from the old full
                // name and the new one, e.g. a path ending in photo.jpg becomes one ending in
                // beach.jpg; without an originalPath, null goes to updateFileNames.
                if (item.originalPath != null) {
                    newFilePath = StringUtils.replaceLast(item.originalPath!!, item.originalName, finalNameHolder.get())
                }
                val newName = finalNameHolder.get()
                FileDatabase.fileDao.updateFileNames(item.id, newName!!, newFilePath)
                dialog.dismiss()
                AppUtils.showShortToast(context, R.string.rename_success)
                return
            }
        }
        // Reached on any failed check, and the dialog stays open.
        InputLayoutUtil.animateError(binding.textInputLayout, null)
    }

    private fun setupRecycleCheckbox(dialog: AlertDialog, binding: CheckBoxRowBinding) {
        // getButton only returns the button once the dialog is shown, which is why this runs from
        // the show block.
        val positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE)

        // The positive button label follows the check box
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            positiveBtn.setText(if (isChecked) R.string.move else R.string.delete)
        }
    }

    private fun onRecycleConfirm(
        binding: CheckBoxRowBinding,
        moveToRecycleBeen: (Boolean) -> Unit,
        permanentlyDelete: () -> Unit
    ) {
        // The box is read at click time. Checked reports true through moveToRecycleBeen, and
        // unchecked runs the action built in showMoveToRecycleDialog, with moveToRecycleBeen not
        // called on that path.
        if (binding.checkBox.isChecked) {
            moveToRecycleBeen.invoke(true)
        } else {
            permanentlyDelete.invoke()
        }
    }

    private fun onCloudSuggestionCancel(dialog: AlertDialog, onClick: (Boolean) -> Unit, context: Context) {
        dialog.dismiss()
        onClick.invoke(false)
        // The ad event is logged only for a BaseActivity context.
        if (context is BaseActivity) {
            NativeAdManager.instance.logAdEvent(context, "cloudSuggestionCancelClick")
        }
    }

    private fun onCloudSuggestionSetup(dialog: AlertDialog, context: Context, onClick: (Boolean) -> Unit) {
        dialog.dismiss()
        context.startActivity(Intent(context, StartCloudActivity::class.java))
        onClick.invoke(false)
    }

    private fun onWelcomeHintDismiss(dialog: AlertDialog, context: Context) {
        dialog.dismiss()

        // Mark the welcome suggestion as shown
        if (!PreferenceStore.getBoolean("isWelcomeSuggestionShowed")) {
            PreferenceStore.putBoolean("isWelcomeSuggestionShowed", true)
        }

        // Logging takes a FragmentActivity, so other contexts skip it.
        if (context is FragmentActivity) {
            NativeAdManager.instance.logAdEvent(context, "welcomeHintDialog")
        }
    }

    private fun onRateChosen(dialog: AlertDialog, selected: Ref.IntRef, activity: FragmentActivity) {
        // Dismissing and clearing canShowRateDialog happen for every outcome, before the rating is
        // checked.
        dialog.dismiss()

        // Disable future rate dialog prompts
        PreferenceStore.putBoolean("canShowRateDialog", false)

        // rating starts at -1, so pressing the button with nothing chosen takes the feedback path.
        // Only 4 and 5 stars open the store listing.
        if (selected.element >= 4) {
            // High ratings go to the store listing
            openStoreListing(activity)
        } else {
            // Lower ratings are asked for feedback
            showFeedbackDialog(activity)
        }
    }

    /**
     * Inverse of the mapping in showSortFileSheet, checked in the order option4, option5, option3;
     * with none of those checked the type is 3.
     */
    private fun onSortFileSave(binding: RadioOptionsBinding, dialog: BottomSheetDialog) {
        val shortType = when {
            binding.option4.isChecked -> 4
            binding.option5.isChecked -> 2
            binding.option3.isChecked -> 1
            else -> 3
        }
        // option2 checked stores order 1, and anything else stores 2.
        val shortOrder = if (!binding.option2.isChecked) 2 else 1
        PreferenceStore.putInt("shortByFile", shortType)
        PreferenceStore.putInt("shortOrderFile", shortOrder)
        dialog.dismiss()
    }

    private fun onSortFolderSave(binding: RadioOptionsBinding2, dialog: BottomSheetDialog) {
        // radioFourth gives 2 and radioFifth gives 3; anything else, radioThird included, gives 1.
        val shortType = when {
            binding.radioFourth.isChecked -> 2
            binding.radioFifth.isChecked -> 3
            else -> 1
        }
        // radioFirst checked gives order 1, otherwise 2.
        val shortOrder = if (!binding.radioFirst.isChecked) 2 else 1
        PreferenceStore.putInt("shortByFolder", shortType)
        PreferenceStore.putInt("shortOrderFolder", shortOrder)
        dialog.dismiss()
    }

    private fun setupFeedbackDialog(dialog: AlertDialog, binding: FeedbackInputBinding, context: Context) {
        val sendButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // Send stays disabled until FeedbackWatcher enables it.
        sendButton.isEnabled = false

        binding.etFeedback.addTextChangedListener(FeedbackWatcher(sendButton))
        sendButton.setOnClickListener {
            onFeedbackSend(binding, context, dialog)
        }

        // FeedbackTask runs on the dialog's lifecycleScope, so it ends with the dialog.
        dialog.lifecycleScope.launch(block = FeedbackTask(binding, context))
    }

    private fun onFeedbackSend(binding: FeedbackInputBinding, context: Context, dialog: AlertDialog) {
        // The text is taken untrimmed and passed to sendFeedbackEmail, and the dialog closes right
        // after.
        val feedback = AppUtils.getTextOrEmpty(binding.etFeedback)
        IntentLauncher.sendFeedbackEmail(context, feedback)
        dialog.dismiss()
    }

    private fun onFindLostFileClick(dialog: AlertDialog, context: Context) {
        dialog.dismiss()
        context.startActivity(Intent(context, FindLostFileActivity::class.java))
    }

    private fun onRestoreCloudClick(dialog: AlertDialog, context: Context, owner: LifecycleOwner) {
        dialog.dismiss()
        CloudSyncManager.restoreLostFiles(context, owner, null)
    }

    private fun bindFolderItem(
        selectedPath: Ref.ObjectRef<String?>,
        adapterRef: AtomicReference<ViewListAdapter<ExportPathItem>>,
        item: ExportPathItem,
        holder: RecyclerView.ViewHolder
    ) {
        // Rows are recycled, so the text, listeners and check state are all reset on each bind.
        val rowBinding = RadioItemBinding2.bind(holder.itemView)
        rowBinding.titleText.text = item.title
        rowBinding.subtitleText.text = item.subtitle
        // Tapping anywhere on the row checks its radio button, which fires the listener set below.
        rowBinding.root.setOnClickListener {
            rowBinding.radioButton.isChecked = true
        }
        // The listener is cleared before isChecked is set. Otherwise setting the state of a
        // recycled row would call onFolderItemChecked with that row's item and change the
        // selection.
        rowBinding.radioButton.setOnCheckedChangeListener(null)
        // A row is checked when its path equals the selection, null included, so the original
        // location row is checked only while the selection is null.
        rowBinding.radioButton.isChecked = Objects.equal(selectedPath.element, item.path)
        rowBinding.radioButton.setOnCheckedChangeListener { button, _ ->
            onFolderItemChecked(selectedPath, item, adapterRef, button)
        }
    }

    private fun onFolderItemChecked(
        selectedPath: Ref.ObjectRef<String?>,
        item: ExportPathItem,
        adapterRef: AtomicReference<ViewListAdapter<ExportPathItem>>,
        button: android.widget.CompoundButton
    ) {
        // Keep the row checked; unchecking happens by picking another row
        button.isChecked = true
        // The selection becomes this row's path, which is null for the original location.
        selectedPath.element = item.path
        // Other rows were bound against the old selection; refresh is called so they can be bound
        // again against the new one.
        adapterRef.get().refresh()
    }

    private fun onChooseExportClick(
        selectedPath: Ref.ObjectRef<String?>,
        onChooseExportPath: (String?) -> Unit,
        dialog: AlertDialog
    ) {
        // Logs the chosen path, which may be null, before passing it on.
        AppLogger.debug("Restore path : %s", selectedPath.element)
        onChooseExportPath.invoke(selectedPath.element)
        dialog.dismiss()
    }

    private fun bindInfoItem(item: Pair<String, String>, holder: RecyclerView.ViewHolder) {
        val rowBinding = TwoTextBinding2.bind(holder.itemView)
        // The label goes into secondText and the value into firstText.
        rowBinding.secondText.text = item.first
        rowBinding.firstText.text = item.second
    }

    private fun bindActionItem(item: Triple<Int, String, () -> Unit>, holder: RecyclerView.ViewHolder) {
        val rowBinding = ImageTextRowBinding.bind(holder.itemView)
        rowBinding.imageView.setImageResource(item.first)
        rowBinding.textView.text = item.second
        // The whole row is the tap target, and tapping it does not dismiss the dialog here.
        rowBinding.rootView.setOnClickListener {
            item.third.invoke()
        }
    }

    /**
     * Shows the number and total size of the selected files.
     */
    fun showDeleteSummaryDialog(
        context: Context,
        owner: LifecycleOwner,
        selected: List<FileInfo>
    ) {
        // Calculate the total size of all the files in the list
        var size = 0L
        // Sizes are summed as Long, e.g. 1,000 + 2,500 + 500 bytes gives 4,000 for formatFileSize;
        // an empty list gives a size of 0 and a count of 0.
        for (info: FileInfo in selected) {
            size += info.fileSize
        }

        val itemCountFormat = context.getString(R.string.selected_count, selected.size)
        val spaceSizeFormat = context.getString(R.string.selected_size, AppUtils.formatFileSize(size))

        // Blank lines surround the count line and the size line in the message.
        val dialog = MaterialAlertDialogBuilder(context)
            .setMessage("\n$itemCountFormat\n\n$spaceSizeFormat")
            .setTitle(R.string.selection_info)
            .setPositiveButton(R.string.ok, null)
            .show()
        LeakHelper.bindDialogToLifecycle(owner, dialog)
    }

    /**
     * Turns cloud sync on or off for a file. Turning it off for a file that is
     * already uploaded asks first.
     */
    fun handleFileSyncToggle(
        context: Context,
        owner: LifecycleOwner,
        file: FileInfo,
        enabled: Boolean,
        onEnabled: (() -> Unit)? = null
    ) {
        // Skip processing if the file is already in the requested state
        if ((enabled && file.isSyncEnabled) || (!enabled && !file.isSyncEnabled)) return

        // Enabling calls markFileDeleted with true, schedules a sync with (false, true) and then
        // runs onEnabled.
        if (enabled) {
            FileDatabase.fileDao.markFileDeleted(file.id, true)
            SyncServiceWorker.scheduleSync(false, true)
            onEnabled?.invoke()
        } else {
            val driveId = file.driveId
            // A file with no driveId has no uploaded copy, so sync is turned off directly without
            // asking, and onEnabled also runs on this path.
            if (driveId.isNullOrBlank()) {
                FileDatabase.fileDao.markFileDeleted(file.id, false)
                SyncServiceWorker.scheduleSync(false, true)
                onEnabled?.invoke()
            } else {
                // Otherwise the user confirms through showConfirmDialog, and SyncDisableCallback
                // receives the file and onEnabled to handle the answer.
                showConfirmDialog(context, owner, SyncDisableCallback(file, onEnabled))
            }
        }
    }
}
