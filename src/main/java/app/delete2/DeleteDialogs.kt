/*
 * Entry points for delete flows. Deleting files or a folder first shows the recycle-choice dialog
 * from LoaderDialogs, and its Boolean result chooses between trashing through the file DAO and
 * opening DeleteFilesDialog. pickOtherFolder and confirmDelete bridge a callback-driven sheet or
 * dialog into coroutines with suspendCancellableCoroutine, so their results arrive only after the
 * user acts. Database reads run on Dispatchers.IO and all UI work stays on Main.
 */
package app.delete2

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.binding.TextInputBinding3
import utils.AppUtils
import app.cloud.drive.InputLayoutUtil
import app.cloud.drive.StringUtils
import app.delete.DeleteFilesDialog
import app.dialogs.LoaderDialogs
import app.file.db.FileInfo
import app.file.db.FolderDetail
import app.file.db.FolderSheet
import app.file.db.QueryFactory
import operation.OperationType
import app.res.ResourceIdsTertiary
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

object DeleteDialogs {

    fun deleteFiles(
        context: Context,
        owner: LifecycleOwner,
        manager: FragmentManager,
        list: List<FileInfo>,
        enMoveToTrash: Boolean
    ) {
        // The callback's Boolean picks the path. True trashes the files here, and false hands the
        // same list to DeleteFilesDialog.
        LoaderDialogs.showMoveToRecycleDialog(context, owner, forFolder = false, enMoveToTrash) {
            if (it) {
                // File ids keep one entry per file, while folder ids are deduplicated. For
                // example, three files in folders 5, 5 and 7 give three ids and the folder set {5,
                // 7}.
                val arrayList = ArrayList<Long>()
                val hashSet = HashSet<Long>()
                for (fileInfo in list) {
                    arrayList.add(fileInfo.id)
                    hashSet.add(fileInfo.folderId)
                }
                FileDatabase.fileDao.trashFiles(arrayList, hashSet, true)
                // The status notification is sent only when the Context implements BackupHost; any
                // other Context is skipped silently.
                if (context is BackupHost) {
                    context.onStatusChanged(OperationType.DELETE, TransferStatus.DISMISS)
                }
            } else {
                DeleteFilesDialog.forFiles(list).show(manager, null)
            }
            AppUtils.showShortToast(context, ResourceIdsTertiary.deleteFilesToast)
        }
    }

    fun deleteFile(
        context: Context,
        owner: LifecycleOwner,
        manager: FragmentManager,
        item: FileInfo,
        enMoveToTrash: Boolean
    ) {
        // Wraps the single item in a one-element list so it follows exactly the same dialog and
        // trash path as a batch.
        deleteFiles(context, owner, manager, listOf(item), enMoveToTrash)
    }

    fun deleteFolder(
        context: Context,
        owner: LifecycleOwner,
        manager: FragmentManager,
        item: FolderDetail,
        enMoveToTrash: Boolean
    ) {
        LoaderDialogs.showMoveToRecycleDialog(
            context,
            owner,
            forFolder = true,
            enMoveToTrash
        ) {
            if (it) {
                // Unlike deleteFiles, the folder is trashed by its id alone, and no toast follows
                // either branch.
                FileDatabase.fileDao.sendFolderToTrash(item.id)
                if (context is BackupHost) {
                    context.onStatusChanged(OperationType.DELETE, TransferStatus.DISMISS)
                }
            } else {
                DeleteFilesDialog.forFolder(item).show(manager, null)
            }
        }
    }

    // Lets the user pick a folder other than the one with id [excludedFolderId] and reports the chosen id.
    fun pickOtherFolder(
        context: Context,
        owner: LifecycleOwner,
        folderType: Int,
        excludedFolderId: Long,
        onResult: Function1<Long, Unit>
    ) {
        // Because this is launched in the owner's lifecycleScope, the query and the pending sheet
        // are cancelled when the owner is destroyed.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            val queryFiles = withContext(
                Dispatchers.IO
            ) {
                // Each sort preference falls back to 1 when unset. Folders are read with isRecycle
                // = false, and the excluded id is filtered out after the query, not in it.
                FileDatabase.metadataDao.queryFolders(
                    QueryFactory.buildFolderQuery(
                        PreferenceStore.getInt("shortByFolder", 1),
                        PreferenceStore.getInt("shortOrderFolder", 1),
                        PreferenceStore.getInt("shortByFile", 1),
                        PreferenceStore.getInt("shortOrderFile", 1),
                        folderType,
                        isRecycle = false
                    )
                ).filter {
                    it.id != excludedFolderId
                }.toMutableList<FolderDetail?>()
            }
            // onResult runs on Main, and only after the continuation passed to the sheet has been
            // resumed with an id.
            onResult(
                suspendCancellableCoroutine<Long> {
                    // The sheet is handed the continuation and must resume it with the chosen id;
                    // until then onResult never runs, and if the owner's lifecycle ends first or the
                    // sheet is closed without a choice, the coroutine is cancelled instead.
                    FolderSheet.show(
                        context,
                        owner,
                        folderType,
                        queryFiles,
                        context.getString(ResourceIdsTertiary.folderPickerTitle),
                        it
                    )
                }
            )
        }
    }

    // Completes once the typed text (with spaces collapsed) matches [expectedText].
    suspend fun confirmDelete(context: Context, expectedText: String, count: Int): Boolean {
        // Switches to Main because the dialog must be inflated and shown on the UI thread,
        // whatever dispatcher the caller uses.
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { cont ->
                val inflate = TextInputBinding3.inflate(LayoutInflater.from(context))
                // A positive count is formatted into the message, for example 3 becomes "3". Zero
                // or a negative count passes an empty string.
                val countText = if (count > 0) count
                    .toString() else ""

                val messageText =
                    context.getString(ResourceIdsTertiary.confirmDeleteMessage, countText)

                // With setCancelable(false), back presses and outside taps do not close the
                // dialog, so only the buttons or cancellation end it. The positive button gets a
                // null listener here because builder-set listeners auto-dismiss the dialog.
                val alertDialog =
                    MaterialAlertDialogBuilder(context)
                        .setView(inflate.root)
                        .setTitle(ResourceIdsTertiary.confirmDeleteTitle)
                        .setMessage(messageText)
                        .setCancelable(false)
                        .setNegativeButton(
                            ResourceIdsTertiary.negativeButtonText
                        ) { _: DialogInterface?, _: Int ->
                            if (cont.isCompleted) return@setNegativeButton
                            cont.resume(false)
                        }
                        .setPositiveButton(ResourceIdsTertiary.positiveButtonText, null)
                        .create()

                // If the awaiting coroutine is cancelled, the dialog is dismissed so it doesn't
                // outlive the caller.
                cont.invokeOnCancellation { alertDialog.dismiss() }
                // getButton returns the button only after the dialog is shown, so the positive
                // listener is attached in onShow. Replacing it this way keeps the dialog open on a
                // wrong entry.
                alertDialog
                    .setOnShowListener {
                        val positiveButton =
                            alertDialog
                                .getButton(DialogInterface.BUTTON_POSITIVE)
                        positiveButton
                            .setOnClickListener {
                                val collapseSpaces =
                                    StringUtils.collapseSpaces(inflate.editText.text.toString())
                                // Equality is exact and case-sensitive on the collapsed text.
                                if (expectedText == collapseSpaces) {
                                    alertDialog.dismiss()
                                    // The isCompleted checks stop a second resume, which would
                                    // throw if a click races cancellation.
                                    if (cont.isCompleted) return@setOnClickListener
                                    cont.resume(true)
                                    return@setOnClickListener
                                }
                                // On a mismatch the dialog stays open and the continuation stays
                                // pending, so the user can retype or press the negative button.
                                AppUtils.showShortToast(
                                    context,
                                    ResourceIdsTertiary.inputMismatchToast
                                )
                                InputLayoutUtil.setError(
                                    inflate.textInputLayout,
                                    null
                                )
                            }
                    }
                // Showing the dialog fires the onShow listener, which wires the positive button
                // before any click can reach it.
                alertDialog.show()
            }
        }
    }

}
