/*
 * Runs a Netty HTTP and WebSocket server on port 6556 and blocks the calling thread until the
 * server channel closes. One boss thread accepts connections, and the worker group serves them.
 * ServerInitializer builds the handler pipeline for each accepted channel. The shared token must
 * be assigned before start is called, because every new channel reads it. When start returns or
 * throws, token and userName are cleared and both groups shut down.
 */
package app.server

import io.netty.bootstrap.ServerBootstrap
import io.netty.channel.ChannelOption
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioServerSocketChannel
import io.netty.handler.codec.http.HttpMethod
import io.netty.handler.codec.http.HttpObjectAggregator
import io.netty.handler.codec.http.HttpServerCodec
import io.netty.handler.codec.http.cors.CorsConfig
import io.netty.handler.codec.http.cors.CorsHandler
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler
import io.netty.handler.stream.ChunkedWriteHandler
import io.netty.channel.ChannelInitializer

object Server {

    var token : String? = null
    var userName: String? = null

    @Throws(InterruptedException::class)
    fun start() {
        val bossGroup = NioEventLoopGroup(1)
        val workerGroup = NioEventLoopGroup()
        try {
            // Allows any origin with credentials, the four listed methods and the listed request
            // headers; the same config object is shared by every channel's CorsHandler.
            val corsConfig = CorsConfig.withAnyOrigin().allowCredentials().allowedRequestMethods(
                HttpMethod.GET,
                HttpMethod.POST,
                HttpMethod.PUT,
                HttpMethod.DELETE
            )
                .allowedRequestHeaders("folderId")
                .allowedRequestHeaders("folderPath")
                .allowedRequestHeaders("mediaType")
                .allowedRequestHeaders("Token")
                .allowedRequestHeaders("Referer")
                .allowedRequestHeaders("Content-Type")
                .allowedRequestHeaders("content-range")
                .allowedRequestHeaders("Content-Length")
                .allowedRequestHeaders("Authorization").build()

            // The first sync waits for the bind. closeFuture().sync() then parks this thread until
            // the server channel closes, so the finally block runs only at shutdown or on a bind
            // failure.
            ServerBootstrap().group(bossGroup, workerGroup)
                .channel(NioServerSocketChannel::class.java)
                .childOption(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.SO_BACKLOG, 128)
                .childHandler(ServerInitializer(corsConfig)).bind(6556)
                .sync().channel().closeFuture().sync()

        } finally {
            token = null
            userName = null
            workerGroup.shutdownGracefully()
            bossGroup.shutdownGracefully()
        }
    }


    class ServerInitializer(private val corsConfig: CorsConfig) :
        ChannelInitializer<SocketChannel>() {
        override fun initChannel(ch: SocketChannel) {
            initPipeline(ch)
        }

        fun initPipeline(ch: SocketChannel) {
            val pipeline = ch.pipeline()
            pipeline.addLast("serverCodec", HttpServerCodec())
            pipeline.addLast("corsHandler", CorsHandler(corsConfig))
            pipeline.addLast("chunkedWrite", ChunkedWriteHandler())
            pipeline.addLast("fileHandler", UploadHandler())
            // Handlers after this point get whole requests of at most 8 * 1024 * 1024 = 8,388,608
            // bytes, while UploadHandler, placed before it, still sees the separate HTTP parts.
            pipeline.addLast("aggregator", HttpObjectAggregator(8 * 1024 * 1024))
            // token is read as each channel is set up, so a null token makes that setup throw, and
            // each connection keeps the value current at that moment.
            pipeline.addLast("apiHandler", WebRequestHandler(token!!))
            // Upgrades requests on /events to WebSocket with extensions allowed; its handshake
            // completion event is what registers the client in WebSocketHandler.
            pipeline.addLast("socketProtocol", WebSocketServerProtocolHandler("/events", null, true))
            pipeline.addLast("socketHandler",WebSocketHandler())

        }
    }

}
