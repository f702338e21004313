/*
 * Receives a streamed multipart upload over Netty and writes it into a chosen folder.
 * acceptInboundMessage checks only the first message: it must be an HttpRequest for the upload
 * endpoint whose Token header equals Server.token. When it passes, uploadAccepted latches, so
 * every later content chunk on this handler is accepted without a check. The request creates the
 * decoder and binds it to the target folder. Content chunks are fed to that decoder, and the last
 * chunk ends decoding and sends a 201 JSON reply. The request must come before any content, or the
 * lateinit decoder is read before it is set.
 */
package app.server

import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.handler.codec.http.DefaultFullHttpResponse
import io.netty.handler.codec.http.DefaultHttpContent
import io.netty.handler.codec.http.DefaultHttpRequest
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpObject
import io.netty.handler.codec.http.HttpRequest
import io.netty.handler.codec.http.HttpResponseStatus
import io.netty.handler.codec.http.HttpVersion
import io.netty.handler.codec.http.LastHttpContent
import io.netty.handler.codec.http.multipart.CustomPostMultipartRequestDecoder
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory
import io.netty.util.CharsetUtil

import org.json.JSONObject

import net.mirarex.ApiEndpoint

import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase

import logging.AppLogger

class UploadHandler : SimpleChannelInboundHandler<HttpObject>() {
    /**
     * Set only in the request branch and then reused for every chunk; reading it before that
     * throws, because it is lateinit.
     */
    lateinit var decoder: CustomPostMultipartRequestDecoder
    /**
     * Never reset, so once the first request passes, all later messages skip the URI and token
     * check.
     */
    var uploadAccepted = false
    /**
     * Passing true makes the factory keep decoded parts on disk rather than in memory.
     */
    val dataFactory: DefaultHttpDataFactory = DefaultHttpDataFactory(true)

    fun handleUploadPart(
        ctx: ChannelHandlerContext,
        request: HttpObject
    ) {
        // LastHttpContent is tested before DefaultHttpContent because DefaultLastHttpContent
        // subclasses DefaultHttpContent; in the other order the final chunk would take the plain
        // offer branch and no reply would be sent.
        when (request) {
            is DefaultHttpRequest -> {
                // A missing header gives -1, which the check below rejects; -2 is remapped to the
                // id of the folder of type 2.
                var folderId = request.headers().getLong("folderId", -1)
                // -2 stands for the special folder of type 2
                if (folderId == -2L) folderId = FileDatabase.fileDao.getFolderByType(2).id
                // The exception propagates to exceptionCaught, which logs it and closes the
                // connection without a reply.
                if (folderId <= 0) throw Exception("folderId cannot be $folderId")
                decoder = CustomPostMultipartRequestDecoder(dataFactory, request as HttpRequest).also {
                    it.setFolderId(folderId)
                }
            }

            is LastHttpContent -> {
                decoder.offer(request)
                // The final chunk is offered before destroy so its bytes are decoded before the
                // decoder releases its data.
                decoder.destroy()
                sendUploadSuccess(ctx)
            }

            is DefaultHttpContent -> {
                decoder.offer(request)
            }
        }
    }

    override fun acceptInboundMessage(msg: Any): Boolean {
        // Example: a first message that is plain content, not an HttpRequest, yields false and
        // leaves the flag unset.
        return if (uploadAccepted) true
        else (msg is HttpRequest && msg.uri() == ApiEndpoint.UPLOAD.path && msg.headers()["Token"] == Server.token).also {
            uploadAccepted = it
        }
    }

    /**
     * Sends 201 with body {"message":"Success"} and closes the connection after the write.
     */
    fun sendUploadSuccess(context: ChannelHandlerContext) {
        val version = HttpVersion.HTTP_1_1
        val status = HttpResponseStatus.CREATED
        val json = JSONObject().apply {
            put("message", "Success")
        }
        val buf: ByteBuf = Unpooled.copiedBuffer(json.toString(), CharsetUtil.UTF_8)
        val message = DefaultFullHttpResponse(version, status, buf)
        message.headers()[HttpHeaderNames.CONTENT_TYPE] = "application/json; charset=UTF-8"
        context.writeAndFlush(message).addListener(ChannelFutureListener.CLOSE)
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        AppLogger.error(cause)
        ctx.close()
    }

    override fun messageReceived(context: ChannelHandlerContext, msg: HttpObject) {
        handleUploadPart(context, msg)
    }
}
