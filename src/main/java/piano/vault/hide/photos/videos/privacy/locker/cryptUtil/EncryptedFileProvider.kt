/*
 * FileProvider that serves vault files by token. getType guesses the MIME type from the extension
 * of the last path segment. openFile accepts any mode starting with "r" (so "rw" too): it decodes
 * the second-to-last segment into a file id, loads that record from the file database and returns
 * a proxy descriptor. Write modes, and any exception along the way, end in a logged message and
 * null.
 */
package piano.vault.hide.photos.videos.privacy.locker.cryptUtil

class EncryptedFileProvider : androidx.core.content.FileProvider() {
    override fun getType(uri: android.net.Uri): String? {
        // Returns null for an unknown extension or after any exception.
        return try {
            val mimeType = android.webkit.MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(
                    org.apache.commons.io.FilenameUtils.getExtension(uri.lastPathSegment)
                )
            logging.AppLogger.debug("filetype for uri : %s is %s", uri, mimeType)
            mimeType
        } catch (e: Exception) {
            logging.AppLogger.debug("error in get file type for uri : %s", uri)
            null
        }
    }

    override fun openFile(
        uri: android.net.Uri,
        mode: String
    ): android.os.ParcelFileDescriptor? {
        try {
            if (mode.startsWith("r")) {
                val myApp =
                    piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication.instance
                // The second-to-last path segment carries the encoded file id.
                val token = uri.pathSegments[uri.pathSegments.size - 2]
                logging.AppLogger.debug(
                    "Requested file token : %s",
                    token
                )
                // A null result from decodeToken fails the !!, and a non-numeric one fails toLong.
                // Both are caught below, so openFile returns null.
                val fileId = Crypto.decodeToken(myApp, token)!!.toLong()
                val file = piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase.fileDao
                    .getFileById(fileId)
                    ?: throw java.lang.IllegalStateException("file information cannot be null")
                return app.vault.datasource.ProxyFileDescriptorFactory.openProxyDescriptor(file, myApp)
            } else if (mode.startsWith("w")) {
                // Write requests are only logged and fall through to return null.
                logging.AppLogger.debug("Read only file uri : %s", uri)
            }
        } catch (e: Exception) {
            logging.AppLogger.e(e, "FileProvider error :")
        }
        return null
    }
}
