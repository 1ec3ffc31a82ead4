/*
 * Tries each requested ScreenSize in the given order and returns the first wallpaper that is
 * cached or that downloads and verifies. The chosen theme variant's files are used, or the
 * wallpaper's own files when there is none. Each download goes to a temporary .part file in the packs directory
 * and is renamed into place only after verification.
 */
package app.core

import android.content.Context
import android.util.Log
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

internal class DownloadWallpapersLambda(
    private val catalog: WallpaperCollection,
    private val registry: AppWrapper,
    private val packId: String?,
    private val qualities: List<ScreenSize>,
    private val appContext: Context,
) {
    suspend operator fun invoke(scope: CoroutineScope): Pack {
        val key = WallpaperPacks.key(catalog, registry, packId)
        val item = registry.findPack(packId)
        val filesObject = if (item != null) item.files else registry.files
        var lastError: Throwable? = null

        for (variant in qualities) {
            val remoteFile: WallpaperFile? = when (variant) {
                ScreenSize.THUMB -> filesObject.thumb
                ScreenSize.QHD   -> filesObject.qhd
                ScreenSize.UHD   -> filesObject.uhd
            }

            // Sizes with no file are skipped without setting lastError.
            if (remoteFile == null) continue

            // The cache is checked per size. With qualities [UHD, THUMB] and only THUMB cached, a
            // UHD download is still tried first.
            val cachedResult = WallpaperPacks.findExistingPack(appContext, catalog, registry, packId, listOf(variant))
            if (cachedResult != null) return cachedResult

            val storageDir = WallpaperPacks.getPacksDir(appContext).apply { mkdirs() }
            val targetFileName = ProfileInstallUtils.buildCacheFileName(key, variant, catalog.revision)

            val tempFile = File.createTempFile("$targetFileName.", ".part", storageDir)
            try {
                try {
                    val downloadUrl = catalog.buildItemUrl(remoteFile)
                    coroutineScope { FileDownloadTask(downloadUrl, 24 * 1024 * 1024L, tempFile).download(this) }

                    WallpaperPacks.validateWebp(tempFile, remoteFile)
                    val targetFile = File(storageDir, targetFileName)
                    // A failed rename is still accepted when the target already exists as a
                    // non-empty file.
                    if (!tempFile.renameTo(targetFile) && !(targetFile.isFile && targetFile.length() > 0L)) {
                        throw IOException("rename failed")
                    }
                    WallpaperPacks.cleanupOldFiles(appContext, setOf(targetFileName))

                    return Pack(targetFile, variant)
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    lastError = t
                    // a failure after cancellation stops trying the other sizes
                    if (!scope.isActive) {
                        throw CancellationException("cancelled").apply { initCause(t) }
                    }
                    Log.w("WallpaperPacks", "${key.wallpaperId}/${key.collectionId}/${variant.id}: ${t.message}")
                }
            } finally {
                // This also runs after the return. After a successful rename the temp path is
                // gone; otherwise the partial file is removed.
                tempFile.delete()
            }
        }
        // Reached when every size failed or had no file; the message is "no file" only when no
        // attempt threw.
        throw IOException(lastError?.message ?: "no file", lastError)
    }
}
