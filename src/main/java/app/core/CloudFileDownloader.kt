/*
 * Fetches cloud files into the app's "cloud" folder. pendingFiles names the files whose download
 * is under way; downloadWithRetry tries a request up to three times and gives null when the file
 * is in place, else the error code of the last try ("http_<status>" or "io_error").
 */
package app.core

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections

object CloudFileDownloader {
    private const val ATTEMPTS = 3

    @JvmField
    val pendingFiles: MutableSet<String> = Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun targetFile(context: Context, fileName: String): File =
        File(File(context.filesDir, "cloud"), File(fileName).name)

    @JvmStatic
    fun downloadWithRetry(context: Context, request: CloudFileRequest): String? {
        var error: String? = null
        for (attempt in 1..ATTEMPTS) {
            error = download(context, request)
            if (error == null) return null
            // A server that refuses the file (4xx) refuses it again, so only other errors retry.
            if (error.startsWith("http_4")) return error
            if (attempt < ATTEMPTS) Thread.sleep(1000L * attempt)
        }
        return error
    }

    private fun download(context: Context, request: CloudFileRequest): String? {
        val file = targetFile(context, request.fileName)
        val part = File(file.path + ".part")
        return try {
            file.parentFile?.mkdirs()
            val connection = URL(request.url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            try {
                val status = connection.responseCode
                if (status !in 200..299) return "http_$status"
                connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
            } finally {
                connection.disconnect()
            }
            if (part.renameTo(file)) null else "io_error"
        } catch (e: IOException) {
            part.delete()
            "io_error"
        }
    }
}
