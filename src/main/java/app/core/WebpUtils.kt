/*
 * Downloads WebP images into app storage and decodes images downsampled. decodeSampled calls the
 * opener twice: once for bounds only, then with a power-of-two sample size from
 * calculateInSampleSize. downloadWebP streams into a ".part" sibling under a 4 MiB cap, checks the
 * header with isWebP, and only then renames onto the destination. cacheFile builds that
 * destination under filesDir from a CacheKey2.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.sync.Mutex
import java.net.HttpURLConnection
import java.net.URL

object WebpUtils {
    /** The lock that standby asset downloads and checks hold, so they run one at a time. */
    @JvmField
    val log = Mutex()

    /** Decodes the stream from [open], downsampled by a power of two toward the target size. */
    fun decodeSampled(targetW: Int, targetH: Int, open: () -> InputStream): Bitmap? {
        // inJustDecodeBounds fills only outWidth and outHeight and allocates no pixels, so open
        // must give a fresh stream on each call.
        val opt = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open.invoke().use { BitmapFactory.decodeStream(it, null, opt) }
        val w = opt.outWidth
        val h = opt.outHeight
        // A stream that isn't a readable image leaves the dimensions non-positive, and the method
        // returns null before the second decode.
        if (w <= 0 || h <= 0) return null
        val sample = BitmapFactory.Options().apply {
            inSampleSize = calculateInSampleSize(w, h, targetW, targetH)
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        return open.invoke().use { BitmapFactory.decodeStream(it, null, sample) }
    }

    private fun calculateInSampleSize(w: Int, h: Int, reqW: Int, reqH: Int): Int {
        var sample = 1
        // A non-positive target on either side means no downsampling.
        if (reqW <= 0 || reqH <= 0) return sample
        // The sample doubles only while both halved sides stay at or above the target. For a
        // 4000x3000 image and a 1000x700 target, the sample goes to 2 and then 4, since 1000 and
        // 750 still fit. It stops at 4 because 500 < 1000, giving a 1000x750 decode.
        while (w / (sample * 2) >= reqW && h / (sample * 2) >= reqH) sample *= 2
        return sample
    }

    @Throws(IOException::class)
    fun downloadWebP(dest: File, url: String) {
        dest.parentFile?.mkdirs()
        val tmp = File(dest.parentFile, dest.name + ".part")
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            conn.connectTimeout = 8000
            conn.readTimeout = 20000
            conn.instanceFollowRedirects = true
            conn.setRequestProperty("User-Agent", LabelSanitizer.defaultValue())
            val code = conn.responseCode
            if (code !in 200..299) throw IOException("HTTP $code")
            // contentLengthLong is -1 when the server sends no length, so this check only catches
            // declared sizes. The loop below enforces the same cap on the bytes actually read.
            if (conn.contentLengthLong > 4_194_304L) throw IOException("too large")
            conn.inputStream.use { input ->
                tmp.outputStream().use { out ->
                    val buf = ByteArray(16 * 1024)
                    var total = 0L
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        total += n
                        if (total > 4_194_304L) throw IOException("too large")
                        out.write(buf, 0, n)
                    }
                }
            }
            if (!isWebP(tmp)) throw IOException("not a WebP")
            // dest is replaced only after the size and header checks pass. After a successful
            // rename, the delete in finally finds no file. On any exception, it removes the
            // partial download.
            if (!tmp.renameTo(dest)) throw IOException("rename")
        } finally {
            conn.disconnect()
            tmp.delete()
        }
    }

    fun isWebP(file: File): Boolean = runCatching {
        file.inputStream().use { input ->
            val head = ByteArray(12)
            // A single read must return all 12 bytes, with "RIFF" at offset 0 and "WEBP" at offset
            // 8. A shorter read or any IO error gives false.
            input.read(head) == 12 &&
                String(head, 0, 4) == "RIFF" &&
                String(head, 8, 4) == "WEBP"
        }
    }.getOrDefault(false)

    /**
     * This doesn't create the directory; downloadWebP does through mkdirs.
     */
    @JvmStatic
    fun cacheFile(context: Context, key: CacheKey2): File =
        File(File(context.filesDir, "standby/orrery-cinema"), key.fileName())
}
