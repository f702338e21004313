package app.cloud.drive

import utils.AppUtils
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build.VERSION_CODES
import android.os.Environment
import android.os.StatFs
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.FragmentManager
import app.file.db.FileInfo
import app.importdialog.ImportProgressDialog
import logging.AppLogger
import app.res.ResourceIdsTertiary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.codec.binary.Hex
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.io.File
import java.io.IOException
import java.util.UUID

object StorageUtils {

    @JvmField
    var externalRoot: String? = null

    @JvmField
    val importantDirPath: String = File(Environment.getExternalStorageDirectory(), ".important_DoNotDelete").path
    @JvmField
    val backupLockedPath: String = File(importantDirPath, "backup.locked").path
    @JvmField
    val tempPath: String = File(importantDirPath, "temp").path
    @JvmField
    val pianoFilesPath: String = File(Environment.getExternalStorageDirectory(), "PianoFiles").path
    @JvmField
    val pvBackupLockedPath: String = File(Environment.getExternalStorageDirectory(), "pv_backup.locked").path

    fun getExternalRoot(): String {
        return externalRoot ?: Environment.getExternalStorageDirectory().absolutePath.also { externalRoot = it }
    }


    fun handleDroppedClip(
        folderId: Long,
        fragmentManager: FragmentManager,
        targetView: View,
        originView: View,
        content: ContentInfoCompat
    ): ContentInfoCompat? {

        try {
            val clip = content.clip
            val count = clip.itemCount
            val queueItems = ArrayList<String>(count)

            for (i in 0 until count) {
                val uri = clip.getItemAt(i).uri
                val uriItem = uri.toString()
                queueItems.add(uriItem)
            }

            val dialog = ImportProgressDialog.newInstance(
                queueItems,
                folderId,
                false,
                true
            )

            dialog.show(fragmentManager, null)

        } catch (e: Exception) {
            ErrorReporter.report(e)
            AppUtils.showShortToast(targetView.context, ResourceIdsTertiary.t2)
        }

        return null
    }

    @JvmStatic
    fun getStorageVolumes(context: Context): ArrayList<String> {
        try {
            val volumes = ArrayList<String>()

            val extStore = System.getenv("EXTERNAL_STORAGE")
            val secStore = System.getenv("SECONDARY_STORAGE")
            val emuStore = System.getenv("EMULATED_STORAGE_TARGET")

            if (TextUtils.isEmpty(emuStore)) {
                if (TextUtils.isEmpty(extStore)) {
                    val file = File("/storage/sdcard0")

                    if (file.exists()) {
                        volumes.add("/storage/sdcard0")
                    } else {
                        volumes.add(Environment.getExternalStorageDirectory().absolutePath)
                    }

                } else {
                    volumes.add(extStore!!)
                }
            } else {
                val path = Environment.getExternalStorageDirectory().absolutePath
                val folders = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val lastSegment = folders[folders.size - 1]
                val suffix = if(lastSegment.toIntOrNull() != null) lastSegment else ""
                if (TextUtils.isEmpty(suffix)) {
                    volumes.add(emuStore!!)
                } else {
                    volumes.add(emuStore + File.separator + suffix)
                }
            }
            if (!TextUtils.isEmpty(secStore)) {
                val externalVolumes = secStore!!.split(
                    File.pathSeparator.toRegex()
                ).dropLastWhile { it.isEmpty() }.toTypedArray()
                volumes.addAll(listOf(*externalVolumes))
            }

            volumes.clear()


            val appVolumes = getExternalFilesRoots(context)

            for (appVolume in appVolumes) {
                val file = File(appVolume)
                if (!volumes.contains(appVolume) && file.canRead() && file.isDirectory) {
                    volumes.add(appVolume)
                }
            }
            return volumes
        } catch (e: Exception) {
            return arrayListOf(getExternalRoot())
        }
    }

    fun isOutsideRoot(filePath: String?): Boolean {
        if (filePath == null) {
            return false
        }

        try {
            return !filePath.startsWith(getExternalRoot())
        } catch (e: Exception) {
            return false
        }
    }

    fun getMimeTypeForCode(codeType: Int): String {
        return when (codeType) {
            0 -> "image/*"
            1 -> "video/*"
            2 -> "audio/*"
            4 -> "application/doc"
            5 -> "application/vnd.ms-excel"
            6 -> "application/pdf"
            7 -> "text/x-vcard"
            8 -> "application/vnd.android.package-archive"
            else -> "*/*"
        }
    }

    fun hasExternalDir(context: Context?): Boolean {
        return findImportantDirRoot(context) != null
    }

    fun getWallpaperDir(): File {
        val file = File(MyApplication.instance.filesDir, "wallpapers")

        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun getMimeTypeForItems(list: List<FileInfo>): String {
        try {
            val set = HashSet<Int>()


            for (item in list) {
                set.add(item.fileType)
            }

            if (set.size == 1) {
                val type = set.iterator().next()
                return getMimeTypeForCode(type)
            }
        } catch (e: Exception) {
        }

        return "*/*"
    }

    fun getFileUri(context: Context?, targetFile: File?): Uri {
        return FileProvider.getUriForFile(context!!, "piano.vault.hide.photos.videos.privacy.piano_provider", targetFile!!)
    }

    fun isExternalStorageMounted(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    fun getPianoFilesPath(): String {
        return pianoFilesPath
    }

    fun isPrimaryVolumeUri(treeUri: Uri): Boolean {
        if (isExternalStorageDocument(treeUri)) {
            val docId = DocumentsContract.getTreeDocumentId(treeUri)

            return docId.contains("primary")
        }
        return false
    }

    fun fileExistsNonEmpty(path: String?): Boolean {
        try {
            val file = File(path!!)
            return file.exists() && file.length() > 0
        } catch (e: Exception) {
            return false
        }
    }

    fun lockFileExists(filename: String): Boolean {
        try {
            val lockFile = File(getLockDir(), filename)
            return lockFile.exists()
        } catch (e: Exception) {
            AppLogger.error(e, "Lock file create failed")
            return false
        }
    }

    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    fun uriHasData(uri: Uri?): Boolean {
        try {
            val context = MyApplication.instance
            val dataCol = arrayOf(MediaStore.MediaColumns.DATA)
            val cursor = context.contentResolver.query(uri!!, dataCol, null, null, null)

            if (cursor != null) {
                val count = cursor.count
                cursor.close()
                return count > 0
            }
        } catch (e: Exception) {
        }
        return false
    }

    fun isRemovableVolumeUri(uri: Uri?): Boolean {
        try {
            val isDocUri = isExternalStorageDocument(uri!!)
            val docId = DocumentsContract.getTreeDocumentId(uri)
            val endsWithColon = docId.endsWith(":")
            val isPrimary = isPrimaryVolumeUri(uri)

            return isDocUri && endsWithColon && !isPrimary
        } catch (e: Exception) {
            return false
        }
    }

    fun getUniqueFile(file: File): File {
        var desiredFile = file
        try {
            val name = FilenameUtils.getBaseName(desiredFile.path)
            val ext = FilenameUtils.getExtension(desiredFile.path)
            if (!desiredFile.exists()) {
                return desiredFile
            }

            for (i in 1..999) {
                if (desiredFile.exists()) {
                    desiredFile = File(desiredFile.parent, String.format("%1\$s(%2\$s).%3\$s", name, i, ext))
                }
            }
        } catch (e: Exception) {
        }
        return desiredFile
    }

    // True when a probe file under the writable root cannot be created and written through the tree URI.
    fun canWriteToUri(context: Context?, uri: Uri?): Boolean {
        if (uri == null) return true

        try {
            val root = getWritableRoot(context!!)
            if (root == null) return true
            val fakeFile = File(root, "dummy.txt")
            val df = findDocumentFile(fakeFile.path, uri, true)
            val needsPermission = df == null || !df.canWrite()

            if (!needsPermission) {
                df!!.delete()
            }
            return needsPermission
        } catch (e: Exception) {
        }
        return false
    }

    fun needsUriPermission(filePaths: List<String>?): Boolean {
        if (filePaths == null) return false
        try {
            val context = MyApplication.instance
            val uri = PreferenceStore.treeUri
            for (filePath in filePaths) {
                if(isOutsideRoot(filePath)){
                    return canWriteToUri(context, uri)
                }
            }

        } catch (e: Exception) {
            return true
        }
        return false
    }

    fun checkWriteAccess(dFiles: List<FileInfo>?, destFolder: String?): Boolean {
        try {
            val context = MyApplication.instance
            val uri = PreferenceStore.treeUri

            if (destFolder != null) {
                return isOutsideRoot(destFolder) && canWriteToUri(context, uri)
            } else {
                for (file in dFiles!!) {
                    if(isOutsideRoot(file.filePath)){
                        return canWriteToUri(context, uri)
                    }
                }

            }

        } catch (e: Exception) {
            return true
        }
        return false
    }

    fun ensureParentDir(file: File): Boolean {
        try {
            val parentFile = file.parentFile
            return parentFile!!.exists() || parentFile.mkdirs()
        } catch (e: Exception) {
            return false
        }
    }

    fun ensureParentDirForPath(file: String?): Boolean {
        try {
            val parentFile = File(file!!).parentFile
            return parentFile!!.exists() || parentFile.mkdirs()
        } catch (e: Exception) {
            return false
        }
    }

    fun deleteRecursively(targetPath: String?): Boolean {
        try {
            return  FileUtils.deleteQuietly(File(targetPath!!))
        } catch (e: Exception) {
            return  false
        }

    }

    fun scanFiles(list: List<String>) {
        if (list.isEmpty()) {
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val ctx = MyApplication.instance
                val chunkedLists = list.chunked(200)
                AppLogger.info("Scan list parts : %s", chunkedLists.size)
                for (chunk in chunkedLists) {
                    MediaScannerConnection.scanFile(ctx, chunk.toTypedArray(), null, null)
                }
                AppLogger.info("Media scan isSuccess->%s", list.size)
            } catch (t: Exception) {
                AppLogger.error(t, "Media scan error : ")
            }
        }
    }

    fun scanMediaFiles(context: Context?, list: MutableList<String>) {
        try {
            val arr = list.toTypedArray<String>()
            AppLogger.info("Media scan started for %s files", list.size)
            list.clear()
            MediaScannerConnection.scanFile(context, arr, null, null)
        } catch (t: Exception) {
            AppLogger.error(t, "Media scan failed")
        }
    }

    fun registerDragDrop(
        view: View,
        manager: FragmentManager,
        folderType: Int,
        folderId: Long
    ) {
        try {
            val imageDrop = when (folderType) {
                0 -> "image/*"
                1 -> "video/*"
                2 -> "audio/*"
                else -> null
            } ?: return

            ViewCompat.setOnReceiveContentListener(view, arrayOf(imageDrop)) { originView, payload ->
                handleDroppedClip(
                    folderId,
                    manager,
                    view,
                    originView,
                    payload
                )

            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
            AppLogger.error(e, "Drag drop register failed")
        }
    }


    fun canAccessPath(path: String, uri: Uri?): Boolean {

        try {

            if (deleteRecursively(path)) return true

            if (AppUtils.isSdkVersion(VERSION_CODES.R)) return false

            val df = findDocumentFile(path, uri, false)
            if (df != null && df.delete()) {
                return true
            }
        } catch (e: Exception) {
        }
        return false

    }

    fun createBaseDirectories() {
        try {
            val importantDir = File(importantDirPath)
            if (!importantDir.exists()) {
                importantDir.mkdirs()
            }
        } catch (e: Exception) {
            AppLogger.error(e, "Error while creating base directories")
        }
    }

    fun createLockFile(filename: String): Boolean {
        try {
            val lockFile = File(getLockDir(), filename)
            return lockFile.mkdir()
        } catch (e: Exception) {
            AppLogger.error(e, "Lock file create failed")
            return false
        }
    }

    fun clearLockDir() {
        FileUtils.deleteQuietly(getLockDir())
    }

    fun deleteLockFile(filename: String): Boolean {
        try {
            val lockFile = File(getLockDir(), filename)
            return lockFile.delete()
        } catch (e: Exception) {
            AppLogger.error(e, "Lock file create failed")
            return false
        }
    }

    fun buildLockFileName(backupPass: String?): String {
        var inner = backupPass
        if (StringUtils.isNullOrEmpty(inner)) {
            inner = "bin"
        }
        val random = UUID.randomUUID()
        val encode: CharArray = Hex.encodeHex(inner!!.toByteArray(Charsets.UTF_8))
        val hexPwd = String(encode)

        return String.format("%1\$s.%2\$s.%3\$s", "doNotDelete_important_$random", hexPwd, "locked")
    }

    fun getAvailableSpace(): Long {
        var availableSpace: Long = 0
        if (isExternalStorageMounted()) {
            val path = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            availableSpace = availableBlocks * blockSize
        }
        return availableSpace
    }

    fun getTotalBytes(path: String?): Long {
        var total: Long = 0
        try {
            val statFs = StatFs(path)
            val size = statFs.blockSizeLong

            total = statFs.blockCountLong * size
        } catch (e: Exception) {
        }

        return total
    }

    fun getAvailableBytes(path: String?): Long {
        var available: Long = 0
        try {
            val statFs = StatFs(path)
            val size = statFs.blockSizeLong

            available = statFs.availableBlocksLong * size
        } catch (e: Exception) {
        }

        return available
    }

    fun normalizeMediaType(mediaType: Int): Int {

        return when (mediaType) {
            0 -> 0
            1 -> 1
            else -> 2
        }
    }

    fun getBackupLockedPath(): String {
        return backupLockedPath
    }

    fun getPianoFilesDir(context: Context): String? {
        try {
            val root = getWritableRoot(context)
            val important = findImportantDirRoot(context)

            if (root == null || important == null) {
                return null
            }

            return File(root, "PianoFiles").path
        } catch (e: Exception) {
            return null
        }
    }

    fun findDocumentFile(
        path: String,
        externalUri: Uri?,
        createPath: Boolean
    ): DocumentFile? {

        if (externalUri == null) return null


        try {
            val context = MyApplication.instance
            val rootPath = getWritableRoot(context)
            val targetPath = path.substring(rootPath!!.length + 1)

            var treeRoot = DocumentFile.fromTreeUri(context, externalUri)

            val targetFileOnly = treeRoot!!.uri
            val docUri = DocumentsContract.buildDocumentUriUsingTree(
                externalUri,
                DocumentsContract.getDocumentId(targetFileOnly) + targetPath
            )
            var resolvedFile = DocumentFile.fromSingleUri(context, docUri)


            if (createPath) {

                val folders = targetPath.split("/".toRegex()).dropLastWhile { it.isEmpty() }

                val segments = folders.toTypedArray()
                val lastIndex = segments.size - 1
                var resolvedFolder: DocumentFile? = null
                for (i in 0 until lastIndex) {

                    if (resolvedFolder == null) {
                        resolvedFolder = treeRoot
                    }

                    var cur = resolvedFolder.findFile(segments[i])

                    if (cur == null) {
                        cur = resolvedFolder.createDirectory(segments[i])

                    }

                    resolvedFolder = cur
                }


                if (resolvedFolder == null && targetPath == File(path).name) {
                    resolvedFolder = treeRoot
                }

                resolvedFile = resolvedFolder!!.createFile("*/*", segments[segments.size - 1])
            }
            return resolvedFile
        } catch (e: Exception) {
            return null
        }
    }

    fun getExternalFilesRoots(context: Context): Array<String> {
        val volumes = ArrayList<String>()
        val externalDirs = context.getExternalFilesDirs("external")
        for (file in externalDirs) {
            if (file != null) {
                val absolutePath = file.absolutePath
                val indexOfAndroidData = absolutePath.indexOf("/Android/data")
                if (indexOfAndroidData < 0) {
                    AppLogger.info("Unexpected external file dir: %s", file.absolutePath)
                } else {
                    var android = file.absolutePath.substring(0, indexOfAndroidData)
                    try {
                        android = File(android).canonicalPath
                    } catch (e: IOException) {
                        // Keep non-canonical path.
                    }
                    volumes.add(android)
                }
            }
        }

        if (volumes.isEmpty()) {
            volumes.add("/storage/sdcard1")
        }
        return volumes.toTypedArray()
    }

    fun findImportantDirRoot(context: Context?): String? {
        try {
            val androidVolumes = ContextCompat.getExternalFilesDirs(context!!, ".important_DoNotDelete")
            for (file in androidVolumes) {
                if (isOutsideRoot(file.absolutePath)) {
                    return file.absolutePath
                }
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    fun normalizeSortType(sortType: Int): Int {
        return when (sortType) {
            0 -> 0
            1 -> 1
            else -> 10
        }
    }

    fun getWritableRoot(context: Context): String? {
        val volumes = getStorageVolumes(context)

        for (volume in volumes) {
            if (isOutsideRoot(volume)) {
                return volume
            }
        }

        return null
    }

    fun getTotalSpace(): Long {
        if (isExternalStorageMounted()) {
            val path = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            return totalBlocks * blockSize
        }
        return 0
    }

    fun getImportantDirPath(): String {
        return importantDirPath
    }

    fun getLockDir(): File {
        val file = File(MyApplication.instance.filesDir, "lock")

        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun getPvBackupLockedPath(): String {
        return pvBackupLockedPath
    }

    fun getTempDir(): File {
        val file = File(tempPath)

        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

}
