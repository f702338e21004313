/*
 * Tracks WebSocket clients that have finished the handshake and pushes text frames to them.
 * userEventTriggered adds a context to the shared connectedClients set on HANDSHAKE_COMPLETE,
 * channelInactive removes it, and broadcastMessage walks the set from a coroutine and writes to
 * each entry. Incoming text frames are only logged. Because the set is a concurrent key set, I/O
 * threads can add or remove clients while a broadcast is iterating without a
 * ConcurrentModificationException.
 */
package app.server

import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame
import io.netty.handler.codec.http.websocketx.WebSocketFrame
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeout
import logging.AppLogger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.RejectedExecutionException

class WebSocketHandler :
    SimpleChannelInboundHandler<WebSocketFrame>() {


        companion object {
            /**
             * Shared by every handler instance through the companion object; its iterator is
             * weakly consistent, so a broadcast may or may not see clients added mid-loop.
             */
            val connectedClients: MutableSet<ChannelHandlerContext> = ConcurrentHashMap.newKeySet()

            // Sends the text to every connected client; true once any write has gone out.
            suspend fun broadcastMessage(message: String): Boolean {
                try {
                    AppLogger.log("Sending change event to %s users",connectedClients.size)
                    if (connectedClients.isEmpty()) return false
                } catch (exception: Exception) {
                    AppLogger.logError(exception, "User message send failed")
                    return false
                }
                val iterator = connectedClients.iterator()
                var isMessageSent = false
                try {
                    while (iterator.hasNext()) {
                        val clientContext = iterator.next()
                        try {
                            // The 3000 ms timeout bounds each client separately. writeAndFlush
                            // only queues the write, so isMessageSent means a write was handed to
                            // Netty, not that it was delivered.
                            withTimeout(3000) {
                                runInterruptible {
                                    clientContext.writeAndFlush(TextWebSocketFrame(message))
                                    AppLogger.log("Send success -> %s",clientContext.channel().id())
                                    isMessageSent = true
                                }
                            }
                        } catch (exception: Exception) {
                            // Only a RejectedExecutionException drops the client from the set. Any
                            // other failure, including a timeout, is logged and the entry stays.
                            if (exception is RejectedExecutionException) {
                                iterator.remove()
                            }
                            AppLogger.log("Removed closed ctx -> %s due to %s",clientContext.channel().id(),exception.message)
                        }
                    }
                    // True if at least one write was queued. With three clients where the second
                    // is rejected, this returns true and two clients remain in the set.
                    return isMessageSent
                } catch (exception: Exception) {
                    AppLogger.logError(exception, "User message send failed")
                    return false
                }
            }
        }

    override fun messageReceived(context: ChannelHandlerContext, msg: WebSocketFrame) {
        handleFrame(context, msg)
    }

    fun handleFrame(
        ctx: ChannelHandlerContext,
        msg: WebSocketFrame
    ) {
        // Other frame types reaching this handler are ignored.
        if (msg is TextWebSocketFrame) {
            AppLogger.log("Found User %s from message -> %s",ctx.channel().id(),msg.text())

        }

    }

    /**
     * super runs first so the inactive event still propagates. remove returns true only for a
     * registered client, and only then is a close frame written, with the channel closed once that
     * write completes.
     */
    override fun channelInactive(ctx: ChannelHandlerContext) {
        super.channelInactive(ctx)
        try {
            val remove = connectedClients.remove(ctx)
            if (remove) {
                AppLogger.log("%s User disconnected",ctx.channel().id())
                ctx.writeAndFlush(CloseWebSocketFrame()).addListener(ChannelFutureListener.CLOSE)
            }
        } catch (e: Exception) {

        }
    }


    override fun userEventTriggered(context: ChannelHandlerContext, event: Any) {
        super.userEventTriggered(context, event)
        try {
            // add returns false when this context is already in the set. In that case the client
            // is sent a close frame, the channel closes after the write, and the entry is removed.
            if (event == WebSocketServerProtocolHandler.ServerHandshakeStateEvent.HANDSHAKE_COMPLETE) {
                val add = connectedClients.add(context)
                if (add) {
                    AppLogger.log("User connected -> %s",context.channel().id())

                } else {
                    AppLogger.log("Removing connected user-> %s",context.channel().id())
                    context.writeAndFlush(CloseWebSocketFrame())
                        .addListener(ChannelFutureListener.CLOSE)
                    connectedClients.remove(context)
                }
            } else {
                // super has already passed every event on, so other events are only logged here.
                AppLogger.log("Event -> %s",event)
            }
        } catch (e: Exception) {
           AppLogger.log("Socket connection failed",e)
        }
    }
}
