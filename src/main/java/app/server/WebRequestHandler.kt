/*
 * Serves a browser client over HTTP from Netty, and messageReceived routes each aggregated request
 * by method and path. POST calls carry JSON bodies and a Token header; they pass isAuthorized
 * first and reply through writeJsonResponse. GET calls under the placeholder and download prefixes
 * carry Token as a query parameter. They stream thumbnail images or decrypted file bytes. Any
 * other GET is served from the bundled web assets with no token check. The last write of each
 * response carries a CLOSE listener, so a connection serves one request.
 */
package app.server

import com.bumptech.glide.Glide
import com.google.common.io.ByteStreams
import com.google.gson.Gson

import app.cloud.drive.MediaTypes
import app.cloud.drive.StorageUtils

import size.ThumbnailKey

import io.netty.buffer.Unpooled
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.handler.codec.http.DefaultFullHttpResponse
import io.netty.handler.codec.http.DefaultHttpMessage
import io.netty.handler.codec.http.DefaultHttpResponse
import io.netty.handler.codec.http.FullHttpRequest
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpMethod
import io.netty.handler.codec.http.HttpRequest
import io.netty.handler.codec.http.HttpResponseStatus
import io.netty.handler.codec.http.HttpVersion
import io.netty.handler.codec.http.LastHttpContent
import io.netty.handler.codec.http.QueryStringDecoder
import io.netty.handler.stream.ChunkedNioFile
import io.netty.handler.stream.ChunkedStream
import io.netty.util.CharsetUtil
import io.netty.util.concurrent.Future

import java.io.File
import java.nio.channels.Channels
import java.nio.channels.SeekableByteChannel
import java.nio.charset.Charset
import java.net.URI

import io.Closeables
import com.bumptech.glide.signature.ObjectKey
import net.mirarex.ApiEndpoint
import app.res.DrawableRes
import app.file.db.QueryFactory

import org.json.JSONObject

import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

import logging.AppLogger

/**
 * accessToken is the value clients must present and is also handed back by a successful login.
 */
class WebRequestHandler(val accessToken: String) : SimpleChannelInboundHandler<FullHttpRequest>() {

    var gson = Gson()

    override fun messageReceived(ctx: ChannelHandlerContext, request: FullHttpRequest) {
        // Routing uses the path without the query string, so "/x?Token=t" is matched as "/x".
        val path = URI(request.uri()).path
        AppLogger.log("Method -> %s , Request path -> %s", request.method(), path)

        // Authorization is checked before routing; login gets through because isAuthorized exempts
        // the exact login URI.
        if (request.method() === HttpMethod.POST) {
            if (!isAuthorized(request)) {
                redirectToLogin(ctx)
            } else if (path == ApiEndpoint.LOGIN.path) {
                login(ctx, request)
            } else if (path == ApiEndpoint.HOME_FOLDERS.path) {
                listHomeFolders(ctx)
            } else if (path == ApiEndpoint.FOLDER_LIST.path) {
                listFolders(ctx, request)
            } else if (path == ApiEndpoint.FILE_LIST.path) {
                listFilesByFolder(ctx, request)
            } else if (path == ApiEndpoint.DELETE.path) {
                deleteFile(ctx, request)
            } else {
                sendBadRequest(ctx)
            }
        } else if (request.method() == HttpMethod.GET) {
            // GET routes match by prefix, and each checks the token before doing any work.
            if (path.startsWith(ApiEndpoint.FOLDER_PLACEHOLDER.path)) {
                if (isAuthorized(request)) {
                    sendFolderPlaceholder(ctx, request)
                } else {
                    redirectToLogin(ctx)
                }
            } else if (path.startsWith(ApiEndpoint.FILE_PLACEHOLDER.path)) {
                if (isAuthorized(request)) {
                    sendFilePlaceholder(ctx, request)
                } else {
                    redirectToLogin(ctx)
                }
            } else if (path.startsWith(ApiEndpoint.DOWNLOAD.path)) {
                if (isAuthorized(request)) {
                    sendFileContent(ctx, request)
                } else {
                    redirectToLogin(ctx)
                }
            } else {
                // Any GET outside the three prefixes is served as a web asset without a token.
                serveWebAsset(ctx, request)
            }
        }
    }

    /**
     * Returning false makes SimpleChannelInboundHandler pass the events request on to the next
     * handler untouched.
     */
    override fun acceptInboundMessage(msg: Any): Boolean {
        return if ((msg is HttpRequest && msg.uri() == ApiEndpoint.EVENTS.path)) {
            false
        } else super.acceptInboundMessage(msg)

    }

    /**
     * Moves the file to trash and schedules a sync. If anything throws, such as bad JSON, no
     * fileId or an unknown id, the reply still goes out as 200 with isSuccess false and "File not
     * found".
     */
    fun deleteFile(context: ChannelHandlerContext, request: FullHttpRequest) {
        var message = "File not found"
        var isSuccess = false
        AppLogger.log("Deleting file by id...")
        try {
            val jsonObject = JSONObject(request.content().toString(Charset.defaultCharset()))
            val fileId = jsonObject.getLong("fileId")
            val fileInfo = FileDatabase.fileDao.getFileById(fileId) ?: throw IllegalStateException("File not found")
            StorageUtils.canAccessPath(fileInfo.filePath, null)
            FileDatabase.fileDao.moveFileToTrash(fileInfo)
            SyncServiceWorker.scheduleSync(true, false)
            isSuccess = true
            message = "File deleted successfully"
        } catch (error: Exception) {
        }

        val responseJson = JSONObject().apply {
            put("isSuccess", isSuccess)
            put("message", message)
        }

        writeJsonResponse(context, responseJson.toString())
    }

    /**
     * Login is exempt only when the full URI, query included, equals the login path. POST reads
     * the Token header and GET reads the first Token query value.
     */
    fun isAuthorized(request: FullHttpRequest): Boolean {
        if (ApiEndpoint.LOGIN.path == request.uri()) return true
        val requestToken = if (request.method() == HttpMethod.POST) {
            request.headers()["Token"]
        } else {
            // A GET without a Token parameter throws here, reaching exceptionCaught, which closes
            // the channel.
            QueryStringDecoder(request.uri()).parameters()["Token"]!!.first()
        }
        val isAuthorized = requestToken == accessToken
        if (!isAuthorized) AppLogger.log("Invalid login")
        return isAuthorized
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        super.exceptionCaught(ctx, cause)
        AppLogger.log("%s", cause.message)
        ctx.close()
    }

    /**
     * The submitted password is compared with Server.userName. On a match, the reply includes
     * accessToken, which the client then sends as Token. optString gives an empty string when the
     * field is absent.
     */
    fun login(context: ChannelHandlerContext, request: FullHttpRequest) {
        AppLogger.log("Logging to user...")
        val jsonObject = JSONObject(request.content().toString(Charset.defaultCharset()))
        val loginPassword = jsonObject.optString("password")
        val isSuccess = loginPassword == Server.userName!!
        val jsonWrite = JSONObject().apply {
            if (isSuccess) put("accessToken", accessToken)
            put("isSuccess", isSuccess)
            put("message", if (isSuccess) "Success" else "Wrong password")
        }
        writeJsonResponse(context, jsonWrite.toString())
    }

    fun redirectToLogin(context: ChannelHandlerContext) {
        AppLogger.log("Redirect user to login page")
        val response = DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.UNAUTHORIZED)
        context.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE)
    }

    /**
     * Streams a decrypted file, honouring a single Range header. Example: size 1000 and
     * "bytes=100-" give start 100, end 999, length 900 and Content-Range "bytes 100-999/1000".
     * "bytes=0-499" gives length 500. With no Range, the status stays 200 and bytes 0 to 999 are
     * sent.
     */
    fun sendFileContent(context: ChannelHandlerContext, request: FullHttpRequest) {
        AppLogger.log("Sending file content to user...")
        val queryParams = QueryStringDecoder(request.uri()).parameters()
        val fileId = queryParams["fileId"]!!.first().toLong()
        val fileInfo = FileDatabase.fileDao.getFileById(fileId)!!
        val decryptedChannel: SeekableByteChannel = Crypto.openEncryptedChannel(MyApplication.instance, File(fileInfo.filePath))
        val fileSize = Crypto.getChannelSize(decryptedChannel)
        val contentDisposition = "attachment; filename=\"${fileInfo.originalName}\""
        val response = DefaultHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK)
        var startByte: Long
        var endByte = fileSize - 1

        val range = request.headers()[HttpHeaderNames.RANGE]
        if (range != null) {
            // Only one range is parsed: the text before "-" is the start, and the text after it,
            // if any, is the end.
            val ranges = range.toString().replace("bytes=", "").split("-")
            startByte = ranges[0].toLong()
            if (ranges.size > 1 && ranges[1].isNotEmpty()) {
                endByte = ranges[1].toLong()
            }
            response.setStatus(HttpResponseStatus.PARTIAL_CONTENT)
            response.headers()[HttpHeaderNames.CONTENT_RANGE] = "bytes $startByte-$endByte/$fileSize"
        } else {
            startByte = 0
        }

        val contentSize = endByte - startByte + 1
        response.headers()[HttpHeaderNames.CONTENT_TYPE] = "application/octet-stream"
        response.headers()[HttpHeaderNames.CONTENT_LENGTH] = contentSize.toString()
        response.headers()[HttpHeaderNames.CONTENT_DISPOSITION] = contentDisposition

        // The channel is positioned before the headers go out, so streaming in the listener begins
        // at startByte.
        decryptedChannel.position(startByte)
        // The body is written only after the header write completes, through
        // streamFileAfterHeaders.
        context.writeAndFlush(response).addListener { streamFileAfterHeaders(context, decryptedChannel, contentSize, it) }
    }

    /**
     * Media types 0 to 2 load a thumbnail by ThumbnailKey at 100x100; other types load the default
     * placeholder directly. The Glide get() blocks this thread until the image file is ready. Any
     * load failure falls back to the default placeholder.
     */
    fun sendFilePlaceholder(context: ChannelHandlerContext, request: FullHttpRequest) {
        AppLogger.log("Sending file placeholder to user...")
        val queryParams = QueryStringDecoder(request.uri()).parameters()
        val thumbId = queryParams["thumbId"]!!.first().toLong()
        val thumbMediaType = queryParams["mediaType"]!!.first().toInt()
        val defPlaceholder = MediaTypes.getPlaceholder(thumbMediaType)
        val thumbnailKey = if (thumbMediaType in 0..2) {
            ThumbnailKey(thumbId, thumbMediaType)
        } else defPlaceholder

        val file = try {
            Glide.with(MyApplication.instance).let {
                it.downloadOnly().load(thumbnailKey).signature(ObjectKey(thumbnailKey)).override(100, 100).submit(100, 100).get() as File
            }
        } catch (error: Exception) {
            Glide.with(MyApplication.instance).let {
                it.downloadOnly().load(defPlaceholder).submit().get() as File
            }
        }
        // The file write is handed to the channel's event loop rather than done on the thread that
        // waited for Glide.
        context.channel().eventLoop().execute { writeFileResponse(context, file) }
    }

    /**
     * Uses the same -2 remapping as uploads, so both refer to the folder of type 2.
     */
    fun listFilesByFolder(context: ChannelHandlerContext, request: FullHttpRequest) {
        AppLogger.log("Sending files by folder id...")
        val jsonParams = JSONObject(request.content().toString(Charset.defaultCharset()))
        var folderId = jsonParams.getLong("folderId")
        val mediaType = jsonParams.getInt("mediaType")
        // -2 stands for the special folder of type 2
        if (folderId == -2L) folderId = FileDatabase.fileDao.getFolderByType(2).id
        val fileQuery = QueryFactory.buildFileTypeQuery(folderId, mediaType)
        val files = FileDatabase.metadataDao.queryFiles(fileQuery)
        writeJsonResponse(context, gson.toJson(files))
    }


    fun listFolders(context: ChannelHandlerContext, request: FullHttpRequest) {
        AppLogger.log("Sending folders...")
        val requestJson = request.content().toString(Charset.defaultCharset())
        val folderType = JSONObject(requestJson).getInt("folderType")
        // Sort and order settings come from stored preferences, each defaulting to 1 when unset.
        val sortByFile = PreferenceStore.getInt("shortByFile", 1)
        val orderByFile = PreferenceStore.getInt("shortOrderFile", 1)
        val sortByFolder = PreferenceStore.getInt("shortByFolder", 1)
        val orderByFolder = PreferenceStore.getInt("shortOrderFolder", 1)
        val folderQuery = QueryFactory.buildFolderQuery(sortByFolder, orderByFolder, sortByFile, orderByFile, folderType, false)
        val folders = FileDatabase.metadataDao.queryFolders(folderQuery)
        writeJsonResponse(context, gson.toJson(folders))
    }

    /**
     * Missing thumbId or thumbMediaType become -1, and folderType is required. Example: no
     * thumbnail and folderType 1 give the type-one folder placeholder. A thumbMediaType outside 0
     * to 2 makes both the main load and the fallback use defPlaceholder.
     */
    fun sendFolderPlaceholder(context: ChannelHandlerContext, request: FullHttpRequest) {
        AppLogger.log("Sending placeholder to user...")
        val queryParams = QueryStringDecoder(request.uri()).parameters()
        val thumbId = queryParams["thumbId"]?.first()?.toLong() ?: -1
        val thumbMediaType = queryParams["thumbMediaType"]?.first()?.toInt() ?: -1
        val folderType = queryParams["folderType"]!!.first().toInt()
        val defPlaceholder = if (thumbId != -1L && thumbMediaType != -1) {
            MediaTypes.getPlaceholder(thumbMediaType)
        } else if (folderType == 1) {
            DrawableRes.folderTypeOnePlaceholder
        } else DrawableRes.defaultFolderPlaceholder
        val thumbnailKey = if (thumbMediaType in 0..2) {
            ThumbnailKey(thumbId, thumbMediaType)
        } else defPlaceholder

        val file = try {
            Glide.with(MyApplication.instance).let {
                // override(200) requests a 200-pixel image; as above, get() blocks until loading
                // ends.
                it.downloadOnly().load(thumbnailKey).override(200).submit().get() as File
            }
        } catch (error: Exception) {
            Glide.with(MyApplication.instance).let {
                it.downloadOnly().load(defPlaceholder).submit().get() as File
            }
        }
        context.channel().eventLoop().execute { writeFolderResponse(context, file) }
    }

    fun listHomeFolders(context: ChannelHandlerContext) {
        AppLogger.log("Sending home folders...")
        val folders = FileDatabase.metadataDao.getHomeFolders()
        writeJsonResponse(context, gson.toJson(folders))
    }

    /**
     * "/" and any URI containing "?accessToken=" map to web/index.html; others become "web" plus
     * the URI, so "/app.js" becomes "web/app.js". The asset is opened before anything is written,
     * so a missing asset can still get a clean 400 from the catch.
     */
    fun serveWebAsset(ctx: ChannelHandlerContext, request: FullHttpRequest) {
        try {
            val filePath = if (request.uri() == "/") "web/index.html"
            else if (request.uri().contains("?accessToken=")) "web/index.html"
            else "web${request.uri()}"
            val mimeType = MediaTypes.getMimeType(filePath)
            AppLogger.log("mime -> %s", mimeType)
            val response: DefaultHttpMessage = DefaultHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK)
            if (mimeType != null) response.headers().add(HttpHeaderNames.CONTENT_TYPE, mimeType)
            val inputStream = MyApplication.instance.assets.open(filePath)
            val chunkedInput = ChunkedStream(inputStream)
            // Headers, the chunked body and the empty last content are written in that order; only
            // the last write flushes and closes.
            ctx.write(response)
            ctx.write(chunkedInput)
            ctx.writeAndFlush(LastHttpContent.EMPTY_LAST_CONTENT).addListener(ChannelFutureListener.CLOSE)
        } catch (e: Exception) {
            AppLogger.error(e)
            sendBadRequest(ctx)
        }
    }

    /**
     * Plain-text 400 that closes the connection.
     */
    fun sendBadRequest(context: ChannelHandlerContext) {
        context.writeAndFlush(
                DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                        HttpResponseStatus.BAD_REQUEST,
                        Unpooled.copiedBuffer("Invalid Request", CharsetUtil.UTF_8))
        ).addListener(ChannelFutureListener.CLOSE)
    }

    /**
     * All JSON replies go out as 200; success or failure is carried in the body.
     */
    fun writeJsonResponse(context: ChannelHandlerContext, json: String) {
        AppLogger.log("Write message")
        val response = DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.copiedBuffer(json, CharsetUtil.UTF_8))
        response.headers()[HttpHeaderNames.CONTENT_TYPE] = "application/json; charset=UTF-8"
        context.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE)
    }

    /**
     * The stream is capped at contentSize bytes from the current position, which matches the
     * Content-Length header. If the header write failed, the decrypted channel is closed instead.
     */
    private fun streamFileAfterHeaders(context: ChannelHandlerContext, decryptedChannel: SeekableByteChannel, contentSize: Long, future: Future<*>) {
        if (future.isSuccess) {
            context.writeAndFlush(ChunkedStream(ByteStreams.limit(Channels.newInputStream(decryptedChannel), contentSize))).addListener(ChannelFutureListener.CLOSE)
        } else {
            Closeables.closeQuietly(decryptedChannel)
        }
    }

    /**
     * Sends 200 with no Content-Type or Content-Length, so closing the connection marks the end of
     * the image body.
     */
    private fun writeFileResponse(ctx: ChannelHandlerContext, file: File) {
        val response: DefaultHttpMessage = DefaultHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK)
        ctx.write(response)
        ctx.writeAndFlush(ChunkedNioFile(file)).addListener(ChannelFutureListener.CLOSE)
    }

    /**
     * Writes the same output as writeFileResponse and is used for folder thumbnails.
     */
    private fun writeFolderResponse(ctx: ChannelHandlerContext, file: File) {
        val response: DefaultHttpMessage = DefaultHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK)
        ctx.write(response)
        ctx.writeAndFlush(ChunkedNioFile(file)).addListener(ChannelFutureListener.CLOSE)
    }
}
