/*
 * Feeds each HTTP chunk to Netty's multipart decoder, then drains every part the decoder has
 * ready. Each completed file part is encrypted into a new lock file in StorageUtils' important
 * folder, and a FileInfo row is inserted under folderId. Non-file attributes are read and dropped.
 * setFolderId must be called before the first offer, or rows are inserted with folder -1.
 */
package io.netty.handler.codec.http.multipart

import app.cloud.drive.MediaTypes
import app.cloud.drive.StorageUtils
import app.file.db.FileInfo
import io.netty.handler.codec.http.HttpContent
import io.netty.handler.codec.http.HttpRequest
import org.apache.commons.io.FilenameUtils
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream

/**
 * The multipart decoder of the Wi-Fi upload (UploadHandler): each file part, once complete, is
 * encrypted into the vault and recorded in the folder given by setFolderId.
 */
class CustomPostMultipartRequestDecoder(factory: HttpDataFactory, request: HttpRequest) :
    HttpPostMultipartRequestDecoder(factory, request) {

    private var folderId: Long = -1

    fun setFolderId(folderId: Long) {
        this.folderId = folderId
    }

    override fun offer(content: HttpContent): HttpPostMultipartRequestDecoder {
        super.offer(content)
        try {
            // Once the last part has been read, hasNext throws EndOfDataDecoderException; the
            // catch below ends the loop quietly.
            while (hasNext()) {
                val data = next()
                // Only completed file uploads are written; attributes and unfinished uploads are
                // skipped.
                if (data is FileUpload && data.isCompleted) writeToVault(data)
            }
        } catch (end: HttpPostRequestDecoder.EndOfDataDecoderException) {
            // every part decoded so far has been written
        }
        return this
    }

    private fun writeToVault(upload: FileUpload) {
        val originalName = upload.filename
        val extension = FilenameUtils.getExtension(originalName)
        val mediaType = MediaTypes.detectType(originalName, extension)
        // The vault file's name is built from the extension alone; the uploaded name is kept only
        // in the FileInfo row.
        val outputFile = File(StorageUtils.getImportantDirPath(), StorageUtils.buildLockFileName(extension))
        StorageUtils.createLockFile(outputFile.path)
        Crypto.createEncryptedOutput(MyApplication.instance, outputFile, true).use { outputStream ->
            val inputStream = if (upload.isInMemory) ByteArrayInputStream(upload.get()) else FileInputStream(upload.file)
            inputStream.use { it.copyTo(outputStream) }
        }
        // The row is inserted after the encrypted stream is closed. The size recorded is
        // upload.length(), the plain upload's size.
        FileDatabase.fileDao.insertFile(
            FileInfo(folderId, originalName, outputFile.name, outputFile.path, mediaType, null, upload.length())
        )
    }
}
