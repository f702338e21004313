// Stand-in for the Google Drive v3 server (www.googleapis.com), which can't be had here: a small
// HTTP server on 127.0.0.1 that serves the few calls the app makes with the real Drive client
// (string drive_root_url points the client at it): about.get (storageQuota), files.list /
// files.create (resumable media upload) / files.get (metadata or alt=media download, ranges) /
// files.update (resumable media upload) / files.delete in appDataFolder, and the batch endpoint.
// Each file is kept in [folder] as <id> (content) and <id>.json (metadata). A request without an
// Authorization header is answered 401.
package drive

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream

/**
 * Unlike Drive, which checks every OAuth token and returns only the fields a request names, this
 * server lets any non-empty Authorization value through and answers with whole stored metadata,
 * ignoring the fields parameter.
 */
class DriveStandInServer(private val folder: File, port: Int, private val quotaLimit: Long = 15L shl 30) {

    private class Reply(val status: Int, val body: ByteArray = ByteArray(0),
                        val headers: Map<String, String> = emptyMap())

    private class Upload(val fileId: String?, val metadata: JsonObject, val data: ByteArrayOutputStream = ByteArrayOutputStream())

    private val gson = Gson()
    private val uploads = ConcurrentHashMap<String, Upload>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val port: Int get() = server.address.port

    init {
        folder.mkdirs()
        server.createContext("/") { exchange -> serve(exchange) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val body = if (headers["content-encoding"] == "gzip") GZIPInputStream(exchange.requestBody).readBytes()
            else exchange.requestBody.readBytes()
            handle(exchange.requestMethod, exchange.requestURI, headers, body)
        } catch (e: Exception) {
            error(500, e.toString())
        }
        for ((name, value) in reply.headers) exchange.responseHeaders.add(name, value)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) }
        exchange.close()
    }

    @Synchronized
    private fun handle(requestMethod: String, uri: URI, headers: Map<String, String>, body: ByteArray): Reply {
        val method = headers["x-http-method-override"] ?: requestMethod
        val path = uri.rawPath
        val query = parseQuery(uri.rawQuery)
        if (path == "/batch/drive/v3" && method == "POST") return batch(headers, body)
        if (headers["authorization"].isNullOrEmpty()) return error(401, "Login Required")
        return when {
            path == "/drive/v3/about" && method == "GET" -> json(JsonObject().apply {
                add("storageQuota", JsonObject().apply {
                    addProperty("limit", quotaLimit.toString())
                    addProperty("usage", usage().toString())
                    addProperty("usageInDrive", usage().toString())
                })
            })
            path == "/drive/v3/files" && method == "GET" -> list(query)
            path == "/upload/drive/v3/files" && query["upload_id"] != null -> uploadChunk(query["upload_id"]!!, headers, body)
            path == "/upload/drive/v3/files" && method == "POST" -> startUpload(uri, null, body)
            path.startsWith("/upload/drive/v3/files/") && method == "PATCH" ->
                startUpload(uri, path.substringAfterLast('/'), body)
            path.startsWith("/drive/v3/files/") -> {
                val id = path.substringAfterLast('/')
                val meta = readMeta(id) ?: return error(404, "File not found: $id")
                when (method) {
                    "GET" -> if (query["alt"] == "media") download(id, headers) else json(meta)
                    "DELETE" -> {
                        File(folder, id).delete()
                        File(folder, "$id.json").delete()
                        Reply(204)
                    }
                    else -> error(405, "Method not allowed")
                }
            }
            else -> error(404, "Not found: $method $path")
        }
    }

    private fun list(query: Map<String, String>): Reply {
        // The q and orderBy parameters are ignored, so every stored file is listed in
        // lastModified-then-name order where Drive would filter by q; the page token is a plain
        // numeric offset, not one of Drive's opaque tokens.
        if (query["spaces"] != "appDataFolder") return error(400, "Only appDataFolder is served")
        val all = (folder.listFiles { f -> f.name.endsWith(".json") } ?: emptyArray())
            .sortedWith(compareBy({ it.lastModified() }, { it.name }))
            .map { readMeta(it.name.removeSuffix(".json"))!! }
        val start = query["pageToken"]?.toInt() ?: 0
        val size = query["pageSize"]?.toInt() ?: 100
        val page = all.drop(start).take(size)
        val result = JsonObject()
        result.add("files", gson.toJsonTree(page))
        if (start + size < all.size) result.addProperty("nextPageToken", (start + size).toString())
        return json(result)
    }

    private fun startUpload(uri: URI, fileId: String?, body: ByteArray): Reply {
        // Drive also takes uploadType=media and multipart; here either one is answered 400.
        if (parseQuery(uri.rawQuery)["uploadType"] != "resumable") return error(400, "Only resumable uploads are served")
        if (fileId != null && readMeta(fileId) == null) return error(404, "File not found: $fileId")
        val metadata = if (body.isEmpty()) JsonObject() else gson.fromJson(String(body), JsonObject::class.java)
        val uploadId = UUID.randomUUID().toString()
        uploads[uploadId] = Upload(fileId, metadata)
        val location = "http://127.0.0.1:$port/upload/drive/v3/files?uploadType=resumable&upload_id=$uploadId"
        return Reply(200, headers = mapOf("Location" to location))
    }

    /** Content-Range "bytes a-b/total" (or "bytes * /total"): the upload ends with the last byte. */
    private fun uploadChunk(uploadId: String, headers: Map<String, String>, body: ByteArray): Reply {
        val upload = uploads[uploadId] ?: return error(404, "No such upload")
        upload.data.write(body)
        val total = headers["content-range"]?.substringAfter('/')?.takeIf { it != "*" }?.toLong()
        if (total == null || upload.data.size() < total) {
            val rangeHeader = if (upload.data.size() == 0) emptyMap()
            else mapOf("Range" to "bytes=0-${upload.data.size() - 1}")
            return Reply(308, headers = rangeHeader)
        }
        uploads.remove(uploadId)
        val id = upload.fileId ?: UUID.randomUUID().toString().replace("-", "")
        // A new file gets only kind, id, the client's metadata and size, with none of the
        // mimeType, createdTime or modifiedTime that Drive fills in itself.
        val meta = readMeta(id) ?: JsonObject().apply {
            addProperty("kind", "drive#file")
            addProperty("id", id)
        }
        for ((key, value) in upload.metadata.entrySet()) meta.add(key, value)
        if (!meta.has("name")) meta.addProperty("name", "Untitled")
        // Drive puts a file without parents in My Drive; here such an upload is refused, and the
        // value of parents is not checked.
        if (!meta.has("parents")) return error(400, "Only files in appDataFolder are served")
        File(folder, id).writeBytes(upload.data.toByteArray())
        meta.addProperty("size", upload.data.size().toString())
        File(folder, "$id.json").writeText(gson.toJson(meta))
        return json(meta)
    }

    private fun download(id: String, headers: Map<String, String>): Reply {
        val content = File(folder, id).readBytes()
        val range = headers["range"]?.removePrefix("bytes=")?.split('-')
            ?: return Reply(200, content, mapOf("Content-Type" to "application/octet-stream"))
        val from = range[0].toLong().toInt()
        if (from >= content.size) return Reply(416, headers = mapOf("Content-Range" to "bytes */${content.size}"))
        val to = minOf(range.getOrNull(1)?.takeIf { it.isNotEmpty() }?.toLong() ?: Long.MAX_VALUE,
            content.size - 1L).toInt()
        return Reply(206, content.copyOfRange(from, to + 1), mapOf(
            "Content-Type" to "application/octet-stream",
            "Content-Range" to "bytes $from-$to/${content.size}"))
    }

    /** A multipart/mixed batch: each part an HTTP request, answered by a part with its response. */
    private fun batch(headers: Map<String, String>, body: ByteArray): Reply {
        val boundary = headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return error(400, "Missing boundary")
        val parts = String(body, Charsets.ISO_8859_1).split("--$boundary")
            .drop(1).filter { !it.startsWith("--") }
        // As Drive: one batch carries at most 100 requests.
        if (parts.size > 100) return error(400, "A batch holds at most 100 requests, got ${parts.size}")
        val outBoundary = "batch_" + UUID.randomUUID().toString().replace("-", "")
        val out = StringBuilder()
        for (part in parts) {
            val (partHead, request) = splitHead(part.trimStart('\r', '\n'))
            val contentId = headerLines(partHead)["content-id"]?.trim('<', '>')
            val (requestHead, requestBody) = splitHead(request)
            val lines = requestHead.split("\r\n")
            val requestLine = lines[0].split(' ')
            val innerHeaders = headerLines(lines.drop(1).joinToString("\r\n")).toMutableMap()
            headers["authorization"]?.let { innerHeaders.putIfAbsent("authorization", it) }
            val reply = handle(requestLine[0], URI.create(requestLine[1]), innerHeaders,
                requestBody.removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
            out.append("--").append(outBoundary).append("\r\n")
                .append("Content-Type: application/http\r\n")
            if (contentId != null) out.append("Content-ID: <response-").append(contentId).append(">\r\n")
            out.append("\r\n").append("HTTP/1.1 ").append(reply.status).append(' ')
                .append(if (reply.status < 300) "OK" else "Error").append("\r\n")
            for ((name, value) in reply.headers) out.append(name).append(": ").append(value).append("\r\n")
            if (reply.body.isNotEmpty()) out.append("Content-Length: ").append(reply.body.size).append("\r\n")
            out.append("\r\n").append(String(reply.body, Charsets.ISO_8859_1)).append("\r\n")
        }
        out.append("--").append(outBoundary).append("--\r\n")
        return Reply(200, out.toString().toByteArray(Charsets.ISO_8859_1),
            mapOf("Content-Type" to "multipart/mixed; boundary=$outBoundary"))
    }

    private fun splitHead(text: String): Pair<String, String> {
        val at = text.indexOf("\r\n\r\n")
        return if (at < 0) text to "" else text.substring(0, at) to text.substring(at + 4)
    }

    private fun headerLines(text: String): Map<String, String> = text.split("\r\n")
        .filter { it.contains(':') }
        .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }

    private fun usage(): Long = (folder.listFiles { f -> !f.name.endsWith(".json") } ?: emptyArray()).sumOf { it.length() }

    private fun readMeta(id: String): JsonObject? {
        val file = File(folder, "$id.json")
        if (id.isEmpty() || id.contains('/') || !file.isFile) return null
        return gson.fromJson(file.readText(), JsonObject::class.java)
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&')
        .filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    private fun json(value: JsonObject) = Reply(200, gson.toJson(value).toByteArray(),
        mapOf("Content-Type" to "application/json; charset=UTF-8"))

    private fun error(code: Int, message: String) = Reply(code, gson.toJson(JsonObject().apply {
        add("error", JsonObject().apply {
            addProperty("code", code)
            addProperty("message", message)
        })
    }).toByteArray(), mapOf("Content-Type" to "application/json; charset=UTF-8"))
}
