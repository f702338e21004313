/*
 * Runs a one-shot local-network file sender: at creation it builds a QR code holding the device
 * IP, a fixed port and a random key, then listens on that port for one peer. Once the peer echoes
 * the key, each transfer record from the database is sent as JSON, followed by its bytes unless
 * the peer declines it or the file is gone. Server status goes to clientState and per-file
 * progress to transferProgress, both set on the main thread.
 */
package app.transfer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import utils.AppUtils
import app.cloud.drive.writeLong
import app.cloud.drive.writeString
import app.files.FileInfo
import app.files.ProgressInfo
import app.files.Result
import app.vault.ui.UiState
import app.vault.ui.WifiShareInfo
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import io.Closeables
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.net.ServerSocket
import java.net.Socket
import java.util.EnumMap
import java.util.UUID

class TransferViewModel2 : ViewModel() {

    private val port = 6566
    // Travels only in the QR code: the peer that scanned it sends it back before any file goes out.
    private val key = UUID.randomUUID().toString()
    private val _serverState = MutableLiveData<UiState>()
    internal val serverState: MutableLiveData<UiState> get() = _serverState


    private val _clientState = MutableLiveData<Result>()
    val clientState: MutableLiveData<Result> get() = _clientState

    private val _transferProgress = MutableLiveData<ProgressInfo>()
    val transferProgress: MutableLiveData<ProgressInfo> get() = _transferProgress

    /**
     * Holds the server coroutine from startServer so that reportReady can cancel it and wait for
     * it to finish.
     */
    private var job: Job? = null

    /**
     * Runs once for each ViewModel: serverState goes to Loading, then either Success with the QR
     * info (and the server starts) or Error with the failure, such as a null network info.
     */
    init {
        viewModelScope.launch {
            _serverState.value = UiState.LoadingState
            val result = createQrCode(port)
            if (result.isSuccess) {
                val info = result.getOrThrow()
                _serverState.value = UiState.SuccessState(info)
                startServer(info)
            }
            result.exceptionOrNull()?.let {
                _serverState.value = UiState.ErrorState(it)
            }
        }
    }

    /**
     * Waits for the cancelled server job, including its onCompletion socket close, before
     * publishing Idle, so no server state can arrive after Idle.
     */
    fun reportReady() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                job?.cancelAndJoin()
            }
            _clientState.value = Result.Idle
        }
    }

    /**
     * The sockets live outside the flow so that onCompletion can close them, which it does on
     * success, on the caught error and on cancellation.
     */
    private fun startServer(info: WifiShareInfo) {
        var cc: ServerSocket? = null
        var dd: Socket? = null
        job = viewModelScope.launch {
            flow {
                emit(Result.Stopped)
                addCloseable {
                    Closeables.closeSocket(dd)
                    Closeables.closeServer(cc)
                }
                cc = ServerSocket(info.port).apply { reuseAddress = true }
                // Serves exactly one connection: accept blocks until a peer connects, and no
                // second accept follows.
                dd = cc!!.accept()
                // ObjectInputStream's constructor blocks until it reads the peer's stream header,
                // so the peer must create its output stream first or both sides wait.
                val input = ObjectInputStream(dd!!.getInputStream())
                val output = ObjectOutputStream(dd!!.getOutputStream())
                addCloseable {
                    Closeables.closeInput(input)
                    Closeables.closeOutput(output)
                }
                // A wrong key throws here, and the catch below logs it and ends the run with
                // Result.Empty, so nothing is sent.
                check(input.readUTF() == key) { "Peer did not scan the code" }
                emit(Result.Started)
                val files = FileDatabase.fileDao.getTransferRecords()
                // Protocol per run: the record count, then for each record its JSON, one boolean
                // from the peer, and then a length followed by that many bytes, unless the peer
                // skipped the file.
                writeLong(output, files.size.toLong())
                val obj = ProgressInfo("", 0, "0B", "0B")
                val buf = ByteArray(8192)
                val json = Gson()
                for ((ct, file) in files.withIndex()) {
                    // The count is 1-based: with 3 records the UI sees Count(1,3), Count(2,3) and
                    // Count(3,3).
                    emit(Result.Count(ct + 1, files.size))
                    writeString(output, json.toJson(file))
                    // the client answers true when it does not need this file's content
                    val skipFile = input.readBoolean()
                    val ff = File(file.filePath)
                    if (!skipFile && !ff.exists()) {
                        // the client waits for a length: an empty one tells it there is no content
                        writeLong(output, 0L)
                    }
                    // Skipped or missing files send no bytes and are shown at 100 percent at once.
                    if (skipFile || !ff.exists()) {
                        obj.name = file.fileName
                        obj.total = AppUtils.formatFileSize(file.modifiedTime)
                        obj.current = obj.total
                        obj.offset = 100
                        withContext(Dispatchers.Main) {
                            _transferProgress.value = obj
                        }
                    } else {
                        writeLong(output, ff.length())
                        transferFile(
                            input = FileInputStream(ff),
                            output = output,
                            file = file,
                            progressInfo = obj,
                            buffer = buf
                        )
                    }
                }
                emit(Result.Success(Unit))
            }.flowOn(Dispatchers.IO).catch {
                AppLogger.log("Server error -> %s", it)
                emit(Result.Empty)
            }.onCompletion {
                withContext(NonCancellable) {
                    Closeables.closeSocket(dd)
                    Closeables.closeServer(cc)
                    AppLogger.log("Server closed")
                }
            }.collectLatest {
                _clientState.value = it
            }
        }
    }

    private suspend fun createQrCode(port: Int) = runCatching {
        withContext(Dispatchers.IO) {
            val (ip, wifiName) = AppUtils.getNetworkInfo()!!
            val text = "http://${ip}:${port}/?key=$key"
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            hints[EncodeHintType.MARGIN] = 1
            val qrcode = BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, 400, 400, hints)
            Triple(ip, port, qrcode)
            WifiShareInfo(wifiName, ip, port, qrcode)
        }
    }

    /**
     * Streams one file into the socket while reusing the caller's ProgressInfo, which is mutated
     * and emitted again for every file.
     */
    private suspend fun transferFile(
        input: FileInputStream,
        output: OutputStream,
        file: FileInfo,
        progressInfo: ProgressInfo,
        buffer: ByteArray,
    ) = withContext(Dispatchers.Main) {
        flow {
            // available() on a freshly opened FileInputStream gives the bytes left to read, which
            // is used as the file length.
            val length = input.available()
            progressInfo.name = file.fileName
            progressInfo.total = AppUtils.formatFileSize(length.toLong())
            var count: Int
            var progress = 0L
            while (input.read(buffer).also { count = it } >= 0) {
                output.write(buffer, 0, count)
                progress += count.toLong()
                // For a 20000-byte file and an 8192-byte buffer, the reads give 40, 81 and 100
                // percent; progress is emitted only when the whole percent changes, and conflate
                // drops any value the main thread has not collected yet.
                val progressValue = progress * 100 / length
                if (progressValue != progressInfo.offset) {
                    progressInfo.offset = progressValue
                    progressInfo.current = AppUtils.formatFileSize(progress)
                    emit(progressInfo)
                }
            }
            // Only the file stream is closed below, because the socket output carries the next
            // record.
            output.flush()
        }.conflate().flowOn(Dispatchers.IO).onCompletion {
            withContext(NonCancellable) {
                Closeables.closeInput(input)
            }
        }.collectLatest {
            _transferProgress.value = it
        }
    }
}
