/*
 * Runs a one-shot file migration as the receiving side of a socket, started as soon as the view
 * model is created from a host, port and key in saved state. It sends the key, reads a record
 * count, then for each record reads a JSON description and tells the sender whether a file with
 * that encrypted name already exists here. New bodies are streamed into a temp file, moved into
 * place and recorded in the database, while known ones are reported as finished. Connection phases
 * go to `state` and per-file progress to `progress`, and the shared `socket` field is closed
 * whenever the flow completes.
 */
package app.transfer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.file.db.FileInfo as FileEntity
import app.files.FileInfo
import app.files.ProgressInfo
import app.files.Result
import io.Closeables.closeInput
import io.Closeables.closeOutput
import io.Closeables.closeSocket
import io.moveTo
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import utils.AppUtils
import app.cloud.drive.StorageUtils
import app.cloud.drive.sendBoolean
import androidx.room.withTransaction
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamClass
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class TransferViewModel(savedState: SavedStateHandle) : ViewModel() {
    private val state = MutableLiveData<Result>()
    private val progress = MutableLiveData<ProgressInfo>()
    private var socket: Socket? = null
    /**
     * Starts at construction; a missing ipAddress or port throws on `!!`, while a missing key
     * becomes an empty string.
     */
    private val job = viewModelScope.launch { runMigration(savedState.get<String>("ipAddress")!!, savedState.get<Int>("port")!!, savedState.get<String>("key") ?: "") }

    fun observeState(): MutableLiveData<Result> = state
    fun observeProgress(): MutableLiveData<ProgressInfo> = progress

    /**
     * Waiting for the job to finish, including its socket-closing completion step, before setting
     * Idle keeps a late emission from overwriting Idle.
     */
    fun observeClient() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { job.cancelAndJoin() }
            state.value = Result.Idle
        }
    }

    /**
     * Looks up or creates the folder row from the record's parent names and type, then inserts a
     * file row under that folder id that points at the stored copy's path.
     */
    private fun saveRecord(record: FileInfo, file: File) {
        val folderId = FileDatabase.fileDao.getOrCreateFile(
            record.parentName,
            record.parentEncryptName,
            record.fileType,
            true,
        ).id
        val fileEntity = FileEntity(
            folderId,
            record.fileName,
            record.fileEncryptName,
            file.path,
            record.status,
            null,
            record.modifiedTime,
        )
        FileDatabase.fileDao.insertFile(fileEntity)
    }

    private suspend fun runMigration(host: String, port: Int, key: String) {
        AppLogger.log("Migration started with host %s:%s", host, port)
        channelFlow<Result> {
            send(Result.Stopped)
            socket = Socket(host, port)
            send(Result.Started)
            val output = ObjectOutputStream(socket!!.outputStream)
            // Class descriptors named anything other than String fail with InvalidClassException,
            // which the catch below turns into Result.Empty.
            val input = object : ObjectInputStream(socket!!.inputStream) {
                override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                    if (desc.name != String::class.java.name) {
                        throw InvalidClassException(desc.name, "Unexpected class in transfer stream")
                    }
                    return super.resolveClass(desc)
                }

                override fun resolveProxyClass(interfaces: Array<out String>?): Class<*> {
                    throw InvalidClassException("Unexpected proxy class in transfer stream")
                }
            }
            addCloseable {
                closeInput(input)
                closeOutput(output)
            }
            // The key of the scanned code shows the sender that this is the device that scanned it.
            output.writeUTF(key)
            output.flush()
            val recordSize = input.readLong().toInt()
            val gson = Gson()
            // One 8192-byte buffer and one ProgressInfo are reused for every file, so each
            // progress value posted is the same mutated object.
            val buffer = ByteArray(8192)
            val progressInfo = ProgressInfo("", 0L, "0B", "0B")

            val database = FileDatabase.database
            try {
                // One transaction, bound to this coroutine, so that the folder and file rows commit together.
                database.withTransaction {
                for (index in 0 until recordSize) {
                    send(Result.Count(index + 1, recordSize))
                    val fileInfoJson: String = input.readObject() as String
                    val fileInfo = gson.fromJson<FileInfo>(fileInfoJson, object : TypeToken<FileInfo>() {}.type)
                    // Records are matched only by encrypted name, so a duplicate name is never
                    // received twice.
                    val isExist = FileDatabase.fileDao.findFileByName(fileInfo.fileEncryptName) != null
                    // The sender only streams the file body when it is not stored here yet
                    output.sendBoolean(isExist)
                    if (!isExist) {
                        val fileSize = input.readLong()
                        // An empty body writes no file and saves no row, and skipping it also
                        // keeps the percent calculation from dividing by zero.
                        if (fileSize == 0L) continue
                        receiveFileAsync(fileInfo, input, fileSize, buffer, progressInfo)
                    } else {
                        progressInfo.name = fileInfo.fileName
                        progressInfo.total = AppUtils.formatFileSize(fileInfo.modifiedTime)
                        progressInfo.current = progressInfo.total
                        // An offset of 100 shows an already-present file as complete.
                        progressInfo.offset = 100
                        withContext(Dispatchers.Main) {
                            progress.value = progressInfo
                        }
                    }
                }
                }
            } finally {
                // NonCancellable makes the checkpoint and close still run when the migration is
                // cancelled or fails.
                withContext(NonCancellable) {
                    database.checkpoint()
                    database.close()
                }
            }
            send(Result.Success(Unit))
        }.flowOn(Dispatchers.IO).catch {
            AppLogger.log("Client error -> %s", it)
            emit(Result.Empty)
        }.onCompletion {
            withContext(NonCancellable) {
                closeSocket(socket)
                AppLogger.log("Client closed")
            }
        }.collectLatest { state.value = it }
    }

    private suspend fun receiveFileAsync(
        fileInfo: FileInfo,
        inputSteam: InputStream,
        fileSize: Long,
        buffer: ByteArray,
        progressInfo: ProgressInfo,
    ) {

        // `File(name).name` drops any directory part: "a/b" yields "b", which differs and is
        // rejected, as are "." and "..", so the file cannot land outside the temp and storage
        // directories.
        val safeName = File(fileInfo.fileEncryptName).name
        if (safeName != fileInfo.fileEncryptName || safeName == ".." || safeName == ".") {
            throw IllegalArgumentException("Invalid file name in transfer stream")
        }
        val tempFile = File(StorageUtils.tempPath, fileInfo.fileEncryptName)
        val fileCopy = File(StorageUtils.importantDirPath, fileInfo.fileEncryptName)

        withContext(Dispatchers.Main) {
            flow {
                progressInfo.name = fileInfo.fileName
                progressInfo.total = AppUtils.formatFileSize(fileSize)
                StorageUtils.ensureParentDir(tempFile)
                val outputStream = FileOutputStream(tempFile)
                try {
                    var offset: Long = 0
                    // Each read is capped at the bytes still owed, so it never consumes the next
                    // record; for 20000 bytes the requests are 8192, 8192, then 3616.
                    var readSize = fileSize.coerceAtMost(buffer.size.toLong())
                    while (true) {
                        val size = inputSteam.read(buffer, 0, readSize.toInt())
                        outputStream.write(buffer, 0, size)
                        offset += size
                        readSize = (fileSize - offset).coerceAtMost(buffer.size.toLong())
                        // For example 4096 of 20000 bytes gives 20; emitting only when the whole
                        // percent changes limits a file to about 101 updates.
                        val percent = 100 * offset / fileSize
                        if (percent != progressInfo.offset) {
                            progressInfo.offset = percent
                            progressInfo.current = AppUtils.formatFileSize(offset)
                            emit(progressInfo)
                        }
                        // The loop stops once no bytes remain for this file.
                        if (readSize <= 0) {
                            break
                        }
                    }
                    // The copy in the storage directory appears only after the whole body has been
                    // written.
                    tempFile.moveTo(fileCopy)
                } finally {
                    withContext(NonCancellable) {
                        closeOutput(outputStream)
                    }
                }
            }.conflate().flowOn(Dispatchers.IO).catch {
                // On failure both the partial temp file and any moved copy are removed, and the
                // error is rethrown so that runMigration reports it.
                withContext(NonCancellable) {
                    StorageUtils.deleteRecursively(tempFile.path)
                    StorageUtils.deleteRecursively(fileCopy.path)
                }
                throw it
            }.collectLatest { progress.value = it }
        }
        // The row is saved only after the file body has been stored successfully.
        saveRecord(fileInfo, fileCopy)
    }
}
