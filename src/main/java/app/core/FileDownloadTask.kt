/*
 * Downloads an https URL into targetFile, capping size and honoring scope cancellation. A helper
 * coroutine on Dispatchers.IO waits for cancellation and then disconnects, so cancelling the scope
 * closes the connection. Every exit path cancels that helper and disconnects; setup and copy
 * errors are rethrown after cleanup.
 */
package app.core

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class FileDownloadTask(private val url: String, private val maxBytes: Long, private val targetFile: File) {
    suspend fun download(scope: CoroutineScope) {
        if (!url.startsWith("https://")) throw IOException("https required")
        val connection = (FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection)
        val closeJob = scope.launch(Dispatchers.IO) {
            try { awaitCancellation() } finally { connection.disconnect() }
        }
        val totalBytes: Long
        val input: InputStream
        try {
            connection.connectTimeout = 8000
            connection.readTimeout = 20000
            connection.instanceFollowRedirects = true
            connection.setRequestProperty("User-Agent", LabelSanitizer.defaultValue())
            val code = connection.responseCode
            if (code !in 200..299) throw IOException("HTTP $code")
            // contentLengthLong is -1 when the length is unknown, so this check passes and only
            // the running count in the loop enforces maxBytes.
            totalBytes = connection.contentLengthLong
            if (totalBytes > maxBytes) throw IOException("too large")
            input = connection.inputStream
        } catch (error: Throwable) {
            closeJob.cancel()
            connection.disconnect()
            throw error
        }
        try {
            val copiedBytes = input.use { source ->
                FileOutputStream(targetFile).use { output ->
                    val buffer = ByteArray(32_768)
                    var copied = 0L
                    while (true) {
                        // Checked before each read of up to 32 KiB, throwing CancellationException
                        // once the scope is cancelled.
                        scope.ensureActive()
                        val read = source.read(buffer)
                        if (read < 0) break
                        copied += read
                        // Counts before writing, so no more than maxBytes reach the file: with
                        // maxBytes 50_000, the second 32_768-byte read makes copied 65_536 and
                        // throws before writing.
                        if (copied > maxBytes) throw IOException("too large")
                        output.write(buffer, 0, read)
                    }
                    copied
                }
            }
            // A body with zero bytes fails even on a 2xx response.
            if (copiedBytes == 0L) throw IOException("empty")
            scope.ensureActive()
        } catch (error: Throwable) {
            closeJob.cancel()
            connection.disconnect()
            throw error
        }
        closeJob.cancel()
        connection.disconnect()
    }
}
