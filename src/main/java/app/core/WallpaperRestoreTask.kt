/*
 * Restores the saved wallpaper pack in the background. If a pack file for the saved profile
 * already exists, it is only copied into the applied directory. Otherwise the catalog is read
 * without a network refresh, then the pack is downloaded and copied atomically into place, and the
 * saved wallpaper is updated. The rotation counter read at the start serves as a generation, so
 * preferences change only under WallpaperPacks.lock and only while the counter and the saved
 * selection are both unchanged. Cancellation is rethrown, other errors are logged, and the started
 * flag is cleared on every exit.
 */
package app.core

import android.content.Context
import android.util.Log
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * True only when no rotation has happened since generation was read and the saved profile still
 * parses to the same selection as v.
 */
private fun isCurrentGeneration(
    generation: Long,
    context: Context,
    v: PackReference,
): Boolean {
    if (WallpaperPrefs.rotationCounter.get() != generation) {
        return false
    }
    val saved = WallpaperPrefs.getSavedWallpaper(context)
    val parsed = ProfileInstallUtils.parseProfileUri(saved?.profileUri)
    if (parsed?.selection != v.selection) {
        return false
    }
    return true
}

internal suspend fun wallpaperRestoreTask(context: Context) {
    try {
        val generation = WallpaperPrefs.rotationCounter.get()
        val saved = WallpaperPrefs.getSavedWallpaper(context)
        val profile = ProfileInstallUtils.parseProfileUri(saved?.profileUri)

        // Nothing saved, or the saved URI does not parse: there is nothing to restore.
        if (profile == null) {
            return;
        }

        val savedState2 = WallpaperPrefs.getSavedWallpaper(context)
        val existingCurrent = WallpaperPacks.findPackFile(context, savedState2?.profileUri)

        if (existingCurrent != null) {
            // The file is copied only when it lives outside the applied directory. Canonical paths
            // are compared so that different spellings of the same directory do not cause a
            // needless copy.
            if (existingCurrent.parentFile?.canonicalPath != WallpaperPacks.getAppliedDir(context).canonicalPath) {
                val appliedDir = WallpaperPacks.getAppliedDir(context)
                appliedDir.mkdirs()
                WallpaperPacks.copyFileAtomically(existingCurrent, File(appliedDir, existingCurrent.name))
            }

            return;
        }

        val fetchResult = withContext(Dispatchers.IO) {
            WallpaperPackCatalogLoader(context, false).load(this)
        }
        val collection = fetchResult.collections.firstOrNull {
            it.id == profile.selection.collectionId
        }
        val wallpaper = collection?.items?.firstOrNull { (it as AppWrapper).wallpaperId.id == profile.selection.wallpaperId } as AppWrapper?

        if (collection == null || wallpaper == null) {
            // True when the collection exists but lacks the wallpaper, or when the collection id
            // is not among the catalog's known ids.
            val collectionFoundOrUnknown =
                collection != null || !fetchResult.fromCacheIds.contains(profile.selection.collectionId)

            // Fall back to the default wallpaper only while the selection is still the current one.
            if (!fetchResult.emptyOrNull && collectionFoundOrUnknown) {
                synchronized(WallpaperPacks.lock) {
                    if (isCurrentGeneration(generation, context, profile)) {
                        WallpaperPrefs.applyDefaultGalaxyWallpaper(context)
                    }
                }
            }

            return;
        }

        // The sizes supported for this wallpaper and variant decide which packs downloadPacks
        // fetches.
        val supportedSizes = WallpaperPacks.supportedSizes(
            context,
            wallpaper,
            profile.selection.variantId,
        )
        val pack = WallpaperPacks.downloadPacks(
            context = context,
            collection = collection,
            wallpaper = wallpaper,
            variantId = profile.selection.variantId,
            sizes = supportedSizes,
        ) ?: return
        val canonicalCollectionId =
            WallpaperPacks.key(collection, wallpaper, profile.selection.variantId)
        val appliedDir = WallpaperPacks.getAppliedDir(context)

        appliedDir.mkdirs()

        // The file name is derived from the canonical key, the pack size and the collection
        // revision.
        val finalPackFile = File(
            appliedDir,
            ProfileInstallUtils.buildCacheFileName(
                canonicalCollectionId,
                pack.size,
                collection.revision,
            ),
        )

        WallpaperPacks.copyFileAtomically(pack.file, finalPackFile)

        // The download can be slow, so the generation check is repeated under the lock just before
        // saving. A rotation or new selection made meanwhile stays in place.
        synchronized(WallpaperPacks.lock) {
            if (isCurrentGeneration(generation, context, profile)) {
                WallpaperPrefs.saveWallpaper(
                    context,
                    WallpaperPacks.buildPackRequest(
                        collection,
                        wallpaper,
                        canonicalCollectionId,
                        pack.size,
                    ),
                    true,
                    false,
                )
            }
        }

        // Runs after the save, so the pack just recorded counts as in use.
        WallpaperPacks.pruneUnused(context)
    } catch (error: Throwable) {
        // Cancellation is rethrown so the coroutine still ends; only other failures are logged and
        // swallowed.
        if (error is CancellationException) {
            throw error
        }
        Log.w("WallpaperPacks", "restore: ${error.message}")
    } finally {
        // Runs on every path, including the early returns and swallowed errors.
        WallpaperPacks.started.set(false)
    }
}

/** The coroutine block WallpaperPacks launches: runs wallpaperRestoreTask for the context. */
class WallpaperRestoreTask(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = wallpaperRestoreTask(context)
}
