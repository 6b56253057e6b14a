/*
 * Serves one local file over a small hand-written HTTP/1.1 server on a raw ServerSocket, so
 * another device on the LAN can fetch it from getDownloadUrl. start binds the socket and runs an
 * accept loop on its own thread, which passes each connection to a new thread in handleAsync; it
 * then reports onStart and can schedule checkTimeout. A request is served only when its URI equals
 * path, and downloadStarted lets one download run at a time. serveFile picks sendFullFile or
 * sendRange, and both feed streamFile, which reports progress, completion or cancel to the
 * listener. stop, cancelDownload and the timeout share running, downloadStarted and activeSocket
 * across these threads.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import kotlinx.coroutines.GlobalScope
import com.android.mltcode.paycertificationapi.FileServerListener
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.URLEncoder
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The port defaults to a free port chosen when the object is built. A timeoutMs of 0 turns off the
 * idle timeout. path is compared to the request URI as an exact string, so it must include the
 * leading slash.
 */
class OkHttpFileServer(
    private val port: Int = OkHttpFileServer.getFreePort(),
    private val file: File,
    private val path: String,  // 下载路径
    private val listener: FileServerListener,
    private val timeoutMs: Long = 0,
) {
    /**
     * Stays null until start binds. stop closes it, which makes the blocked accept call throw and
     * lets the loop end.
     */
    private var serverSocket: ServerSocket? = null
    private var serverThread: Thread? = null
    /**
     * Cancelled when a matching request arrives, and again in stop.
     */
    private var timeoutFuture: ScheduledFuture<*>? = null
    private val logTag = OkHttpFileServer::class.java.simpleName
    /**
     * Claimed by compareAndSet in handleAsync and cleared in its finally block or by
     * cancelDownload. streamFile reads it to tell a cancel apart from a normal finish.
     */
    private val downloadStarted = AtomicBoolean(false)
    /**
     * Reset to 0 for each served request. It adds up across chunks, and onProgress and getProgress
     * read it.
     */
    private val bytesSent = AtomicLong(0)
    /**
     * Volatile because a client thread writes it and cancelDownload may read it from any thread.
     */
    @Volatile
    private var activeSocket: Socket? = null
    /**
     * Read once at construction. Progress uses this value, while serveFile reads file.length()
     * again for the headers.
     */
    private val fileSize = file.length()
    /**
     * Used only for the idle timeout; stop shuts it down.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private var running = AtomicBoolean(false)

    fun start() {
        try {
            log("Starting server on port $port...")
            val address = InetAddress.getByName("0.0.0.0")
            // If the port is taken, an IOException is thrown here and the catch below reports it
            // through onError.
            serverSocket = ServerSocket(port, 10, address)

            // Must be set before the thread starts, or the while condition would end the loop at
            // once.
            running.set(true)
            serverThread = Thread {
                while (running.get()) {
                    try {
                        // Each accepted socket goes to its own thread, so this loop gets back to
                        // accept right away.
                        serverSocket?.accept()?.let { socket ->
                            handleAsync(socket)
                        }
                    } catch (e: IOException) {
                        // After stop closes the socket, accept throws while running is false, and
                        // that expected error is not logged.
                        if (running.get()) {
                            log("Accept error: ${e.message}")
                        }
                    }
                }
            }.apply {
                start()
            }

            val url = getDownloadUrl()
            log("Server started successfully, listening on port $port")
            log("Download URL: $url")
            log("Serving file: ${file.name}, size: ${file.length()} bytes")

            // Called only after binding succeeds and the accept thread is running, so the listener
            // can already use getDownloadUrl or stop.
            listener.onStart(this)  // 传出this

            // For example, with timeoutMs = 60000, checkTimeout runs once after 60 s unless a
            // matching request cancels it first.
            if (timeoutMs > 0) {
                log("Timeout set: ${timeoutMs}ms")
                timeoutFuture = scheduler.schedule(
                    Runnable { checkTimeout() },
                    timeoutMs,
                    TimeUnit.MILLISECONDS
                )
            }
        } catch (e: IOException) {
            // On bind failure no accept thread is started and onStart is never called.
            log("Failed to start server: ${e.message}")
            listener.onError("Failed to start server: ${e.message}")
        }
    }

    // 返回 downloadStarted 状态
    fun isDownloading(): Boolean {
        return downloadStarted.get()
    }

    /**
     * Does nothing if a download holds the flag at that moment. Otherwise it fires onTimeout and
     * shuts the server down.
     */
    private fun checkTimeout() {
        if (!downloadStarted.get()) {
            log("Server timeout, no download started within ${timeoutMs}ms")
            listener.onTimeout()
            stop()
        }
    }

    /**
     * Parses one request per connection on a fresh thread. The finally block always closes the
     * socket, which matches the Connection: close header on every response.
     */
    private fun handleAsync(socket: Socket) {
        Thread {
            try {
                val socketTimeout = 30000 // 30秒超时
                // A client that sends nothing for 30 s makes readLine throw, and the outer catch
                // logs it.
                socket.soTimeout = socketTimeout

                val inputStream = socket.getInputStream()
                val outputStream = socket.getOutputStream()
                val reader = BufferedReader(InputStreamReader(inputStream))

                // A null line means the client closed without sending a request.
                val requestLine = reader.readLine() ?: return@Thread
                if (requestLine.isEmpty()) return@Thread

                // For example, "GET /f.bin HTTP/1.1" gives method GET and uri /f.bin. The method
                // is only logged, never checked.
                val parts = requestLine.split(" ")
                if (parts.size < 2) {
                    sendError(outputStream, 400, "Bad Request")
                    return@Thread
                }

                val method = parts[0]
                val uri = parts[1]
                val clientAddress = socket.inetAddress.hostAddress

                log("Client connected: $clientAddress, URI: $uri, Method: $method")

                // 读取请求头
                val headers = mutableMapOf<String, String>()
                // Reads headers until the blank line. Names are lowercased, so the later lookup of
                // "range" matches any case. A repeated header keeps its last value.
                while (true) {
                    val line = reader.readLine()
                    if (line.isNullOrEmpty()) break
                    val headerParts = line.split(":", limit = 2)
                    if (headerParts.size == 2) {
                        headers[headerParts[0].trim().lowercase()] = headerParts[1].trim()
                    }
                }

                // 只检查 URI 是否匹配初始化时传入的 path
                if (uri == path) {
                    // A query string or an extra slash makes the URI differ from path and leads to
                    // the 404 branch.
                    log("Client requesting download: $clientAddress, file: ${file.name}")

                    // 取消超时定时器
                    timeoutFuture?.cancel(false)

                    // 检查是否有下载正在进行
                    if (!downloadStarted.compareAndSet(false, true)) {
                        // The first request wins compareAndSet, and any overlapping request on the
                        // same path gets 409.
                        log("Download conflict: $clientAddress, another download in progress")
                        sendError(outputStream, 409, "Download in progress")
                        return@Thread
                    }

                    // The finally block frees the flag whatever the outcome, so a later request,
                    // such as a resumed range request, can be served.
                    try {
                        serveFile(socket, headers)
                    } finally {
                        activeSocket = null
                        downloadStarted.set(false)
                    }
                } else {
                    log("Client request not found: $clientAddress, URI: $uri")
                    sendError(outputStream, 404, "Not Found")
                }

            } catch (e: Exception) {
                // Socket timeouts and parse errors end up here. The finally block still closes the
                // socket.
                log("Error handling client: ${e.message}")
            } finally {
                runCatching { socket.close() }
            }
        }.start()
    }

    private fun serveFile(socket: Socket, headers: Map<String, String>) {
        // 检查文件是否存在
        if (!file.exists()) {
            // The caller's finally block clears downloadStarted after this early return.
            val outputStream = socket.getOutputStream()
            sendError(outputStream, 404, "File not found")
            listener.onError("File does not exist: ${file.absolutePath}")
            return
        }

        downloadStarted.set(true)
        activeSocket = socket
        // Resets the count so bytesSent covers only this response.
        bytesSent.set(0)
        val fileLength = file.length()

        try {
            val rangeHeader = headers["range"]

            // Only a header starting with "bytes=" is treated as a range. Anything else, or no
            // header, gets the whole file.
            if (rangeHeader != null && rangeHeader.startsWith("bytes=")) {
                sendRange(socket, rangeHeader, fileLength)
            } else {
                sendFullFile(socket, fileLength)
            }
        } catch (e: Exception) {
            log("Error serving file: ${e.message}")
            listener.onError("Error serving file: ${e.message}")
        }
    }

    /**
     * Writes a 200 header block with the full length, then streams the file from offset 0. The
     * ETag is built from length and modification time.
     */
    private fun sendFullFile(socket: Socket, fileLength: Long) {
        val outputStream = socket.getOutputStream()
        val headers = buildString {
            append("HTTP/1.1 200 OK\r\n")
            append("Content-Type: application/octet-stream\r\n")
            append("Content-Disposition: attachment; filename=\"${encodeFileName(file.name)}\"\r\n")
            append("Content-Length: $fileLength\r\n")
            append("Accept-Ranges: bytes\r\n")
            append("ETag: \"${fileLength}-${file.lastModified()}\"\r\n")
            append("Last-Modified: ${Date(file.lastModified())}\r\n")
            append("Date: ${Date(System.currentTimeMillis())}\r\n")
            append("Pragma: no-cache\r\n")
            append("Expires: 0\r\n")
            append("Connection: close\r\n")
            append("\r\n")
        }

        // The filename was percent-encoded, so the header text is plain ASCII.
        outputStream.write(headers.toByteArray())
        outputStream.flush()

        streamFile(socket, 0, fileLength, fileLength)
    }

    private fun sendRange(socket: Socket, rangeHeader: String, fileLength: Long) {
        try {
            // substring(6) drops the "bytes=" prefix.
            val rangeStr = rangeHeader.substring(6).trim()
            val parts = rangeStr.split("-")
            // For example, on a 1000-byte file "bytes=500-" gives start 500 and end 999, so 500
            // bytes are sent.
            val start = if (parts[0].isNotEmpty()) parts[0].toLong() else 0L
            val end = if (parts.size > 1 && parts[1].isNotEmpty())
                parts[1].toLong()
            else
                fileLength - 1

            // For example, on a 1000-byte file "bytes=1000-" fails start >= fileLength and gets
            // 416.
            if (start >= fileLength || end >= fileLength || start > end) {
                val outputStream = socket.getOutputStream()
                sendError(outputStream, 416, "Invalid range")
                return
            }

            // The end is inclusive: "bytes=100-199" gives 100 bytes and Content-Range bytes
            // 100-199/1000.
            val contentLength = end - start + 1
            val headers = buildString {
                append("HTTP/1.1 206 Partial Content\r\n")
                append("Content-Type: application/octet-stream\r\n")
                append("Content-Disposition: attachment; filename=\"${encodeFileName(file.name)}\"\r\n")
                append("Content-Length: $contentLength\r\n")
                append("Content-Range: bytes $start-$end/$fileLength\r\n")
                append("Accept-Ranges: bytes\r\n")
                append("ETag: \"${fileLength}-${file.lastModified()}\"\r\n")
                append("Last-Modified: ${Date(file.lastModified())}\r\n")
                append("Date: ${Date(System.currentTimeMillis())}\r\n")
                append("Cache-Control: no-cache, no-store, must-revalidate\r\n")
                append("Connection: close\r\n")
                append("\r\n")
            }

            val outputStream = socket.getOutputStream()
            outputStream.write(headers.toByteArray())
            outputStream.flush()

            streamFile(socket, start, contentLength, contentLength)

        } catch (e: Exception) {
            // Parse failures, such as a non-numeric bound throwing NumberFormatException, land
            // here and send 500.
            log("Error handling range request: ${e.message}")
            val outputStream = socket.getOutputStream()
            sendError(outputStream, 500, "Error handling range request")
        }
    }

    /**
     * Copies length bytes starting at offset start. total is only used in the completion log.
     */
    private fun streamFile(socket: Socket, start: Long, length: Long, total: Long) {
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(file)
            var remaining = length
            var bytesRead = 0L

            if (start > 0) {
                inputStream.skip(start)
            }

            // 8KB 缓冲区
            val buffer = ByteArray(8192)
            val outputStream = socket.getOutputStream()

            while (remaining > 0) {
                // For example, length 20000 is read as chunks of 8192, 8192 and 3616.
                val toRead = minOf(buffer.size.toLong(), remaining).toInt()
                val read = inputStream.read(buffer, 0, toRead)
                // An early end of file leaves bytesRead below length, which leads to the
                // incomplete branch.
                if (read == -1) break

                outputStream.write(buffer, 0, read)

                bytesRead += read
                remaining -= read
                bytesSent.addAndGet(read.toLong())

                // The first value counts only this response's bytes, even for a range that starts
                // mid-file.
                listener.onProgress(bytesSent.get(), fileSize)
            }

            outputStream.flush()

            // 区分正常完成和异常断开
            if (!downloadStarted.get()) {
                // Only cancelDownload clears the flag while this runs. handleAsync's reset happens
                // after this method returns.
                log("Download cancelled: $bytesRead/$length")
            } else if (bytesRead >= length) {
                // 文件完整发送，下载正常完成
                log("Download completed normally, total bytes: $total")
                listener.onComplete()
                // 延迟关闭服务器释放资源
                GlobalScope.launch {
                    delay(800)
                    stop()
                }
            } else {
                // 文件发送中断，可能是网络问题或客户端断开
                log("Download incomplete: $bytesRead/$length")
                listener.onCancel()
            }

        } catch (e: SocketException) {
            // cancelDownload has already cleared the flag and called onCancel, so the flag check
            // keeps onCancel from firing twice. The byte count is compared with the whole file
            // size.
            log("Client disconnected: ${e.message}, bytes downloaded: ${bytesSent.get()}/$fileSize")
            if (bytesSent.get() < fileSize && downloadStarted.get()) {
                listener.onCancel()
            }
        } catch (e: IOException) {
            // Covers other I/O failures, such as reading the file.
            log("IO error during download: ${e.message}, bytes downloaded: ${bytesSent.get()}/$fileSize")
            listener.onError("IO error during download: ${e.message}")
        } finally {
            inputStream?.close()
        }
    }

    /**
     * The body is the message text itself. Write failures are ignored because the client may
     * already have disconnected.
     */
    private fun sendError(outputStream: OutputStream, code: Int, message: String) {
        try {
            val response = buildString {
                append("HTTP/1.1 $code $message\r\n")
                append("Content-Type: text/plain\r\n")
                append("Content-Length: ${message.length}\r\n")
                append("Connection: close\r\n")
                append("\r\n")
                append(message)
            }
            outputStream.write(response.toByteArray())
            outputStream.flush()
        } catch (e: IOException) {
            // 客户端可能已经断开连接
        }
    }

    private fun encodeFileName(fileName: String): String {
        return try {
            // URLEncoder turns spaces into "+", so the replace makes "my file.bin" into
            // "my%20file.bin". A literal "+" is already encoded as %2B.
            URLEncoder.encode(fileName, "UTF-8").replace("+", "%20")
        } catch (e: Exception) {
            fileName
        }
    }

    fun log(text: String) {
        AppLogger.log("$logTag $text")
    }

    /**
     * For example, 250 bytes sent of a 1000-byte file gives 25.0.
     */
    fun getProgress(): Double {
        return if (fileSize > 0) {
            (bytesSent.get().toDouble() / fileSize) * 100
        } else {
            0.0
        }
    }

    fun getDownloadUrl(): String {
        // Joins getLocalAddress, port and path exactly as given, so path should begin with "/".
        return "http://${getLocalAddress()}:$port$path"  // 使用初始化的 path
    }

    /**
     * Closing the socket ends the accept loop. Client threads already running are not touched here
     * and finish their own transfers.
     */
    fun stop() {
        log("Releasing server resources...")
        try {
            running.set(false)
            log("Stopping server socket...")
            serverSocket?.close()
            log("Cancelling timeout future...")
            timeoutFuture?.cancel(false)
            log("Shutting down scheduler...")
            scheduler.shutdownNow()
            log("Server resources released successfully")
        } catch (e: Exception) {
            log("Error releasing resources: ${e.message}")
            listener.onError("Error releasing resources: ${e.message}")
        }
    }

    /**
     * Clears the flag before closing activeSocket. The write in streamFile then fails, and its
     * handler skips a second onCancel. After that the server is stopped.
     */
    fun cancelDownload() {
        if (downloadStarted.get()) {
            val bytesDownloaded = bytesSent.get()
            log("Cancelling download, bytes downloaded: $bytesDownloaded/$fileSize")
            downloadStarted.set(false)
            runCatching { activeSocket?.close() }
            listener.onCancel()
            stop()
        } else {
            log("Cancel called but not downloading")
        }
    }

    companion object {
        // 获取本地局域网地址（过滤虚拟网络）
        fun getLocalAddress(): String {
            try {
                // Makes three passes in priority order: interfaces named p2p, then wlan or wifi,
                // then any interface. Each pass skips loopback, virtual and down interfaces and
                // returns the first site-local address.
                val interfaces = NetworkInterface.getNetworkInterfaces()
                
                // 第一优先级：检查 P2P/热点接口
                while (interfaces.hasMoreElements()) {
                    val ni = interfaces.nextElement()
                    
                    // 过滤虚拟接口和回环接口
                    if (ni.isLoopback || ni.isVirtual || !ni.isUp) continue
                    
                    val name = ni.name
                    
                    // 第一优先级：P2P/热点接口
                    if (name.contains("p2p", ignoreCase = true)) {
                        for (addr in ni.inetAddresses) {
                            // 只返回局域网地址
                            if (!addr.isLoopbackAddress && addr.isSiteLocalAddress) {
                                return addr.hostAddress ?: "Unknown"
                            }
                        }
                    }
                }
                
                // 重新遍历，查找 WLAN/WiFi
                val interfaces2 = NetworkInterface.getNetworkInterfaces()
                // A fresh enumeration is needed because the first one is used up.
                while (interfaces2.hasMoreElements()) {
                    val ni = interfaces2.nextElement()
                    
                    // 过滤虚拟接口和回环接口
                    if (ni.isLoopback || ni.isVirtual || !ni.isUp) continue
                    
                    val name = ni.name
                    
                    // 第二优先级：WLAN/WiFi 接口
                    if (name.contains("wlan", ignoreCase = true) ||
                        name.contains("wifi", ignoreCase = true)) {
                        for (addr in ni.inetAddresses) {
                            // 只返回局域网地址
                            if (!addr.isLoopbackAddress && addr.isSiteLocalAddress) {
                                return addr.hostAddress ?: "Unknown"
                            }
                        }
                    }
                }
                
                // 第三次遍历，作为兜底返回任何合适的局域网地址
                val interfaces3 = NetworkInterface.getNetworkInterfaces()
                // Fallback pass that accepts any interface with a site-local address.
                while (interfaces3.hasMoreElements()) {
                    val ni = interfaces3.nextElement()
                    
                    // 过滤虚拟接口和回环接口
                    if (ni.isLoopback || ni.isVirtual || !ni.isUp) continue
                    
                    for (addr in ni.inetAddresses) {
                        // 只返回局域网地址
                        if (!addr.isLoopbackAddress && addr.isSiteLocalAddress) {
                            return addr.hostAddress ?: "Unknown"
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returned when enumeration fails or finds nothing. This address only reaches the
            // device itself.
            return "127.0.0.1"
        }

        // 动态获取可用端口
        private fun getFreePort(): Int {
            // Binding port 0 lets the OS pick a free port. use closes the socket before the number
            // is returned for start to bind.
            return ServerSocket(0).use { it.localPort }
        }
    }
}
