/*
 * Applies a wallpaper entry from WallpaperStoreActivity according to its source type, doing the
 * file work on the IO dispatcher. Requests are checked against wallpaperId so a stale request
 * applies nothing. Failures other than cancellation show a failure toast. Success refreshes the
 * activity, shows a success toast and sets RESULT_OK. The entry's state is shown before and after,
 * but afterwards only if it is still the activity's current entry.
 */
package app.core

import android.content.Context
import android.widget.Toast
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tss.t.tslauncher.tv.R
import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity

internal class ApplyWallpaperLambda(
    private val activity: WallpaperStoreActivity,
    private val item: NotificationItemHolder,
    private val wallpaperId: Long,
    private val context: Context,
    private val wallpaperName: String?,
) : suspend CoroutineScope.() -> kotlin.Unit {

    /** The form the store's apply button launches, with the coroutine's completion. */
    constructor(activity: WallpaperStoreActivity, item: NotificationItemHolder, wallpaperId: Long, context: Context,
        wallpaperName: String?, completion: Continuation<*>?) : this(activity, item, wallpaperId, context, wallpaperName)

    override suspend fun invoke(scope: CoroutineScope) {
        val storeActivity = this.activity
        val localItem = this.item
        storeActivity.showEntryState(localItem)
        var applied = false
        try {
            val provider = localItem.owner
            when (provider) {
                is PackItemKey -> {
                    // A missing catalog or downloaded file throws here and ends in the failure
                    // toast below.
                    val sourceFile = localItem.loadTask ?: throw IllegalStateException("not loaded")
                    val localFile = localItem.notification ?: throw IllegalStateException("not loaded")
                    applied = Coroutines.withContext(IoDispatcher.instance, ApplyPackWallpaperLambda(context, wallpaperId, sourceFile, provider, wallpaperName, localFile)) as Boolean
                }
                is PreviewWallpaperSource -> {
                    val prepared = Coroutines.withContext(IoDispatcher.instance, PrepareWallpaperLambda(context, provider)) as Boolean
                    if (prepared) {
                        val applyState = WallpaperPacks.lock
                        // only the request that is still the current one may apply
                        synchronized(applyState) {
                            // If currentId no longer equals wallpaperId once preparation finishes,
                            // nothing is applied and applied stays false.
                            if ((applyState.target as java.util.concurrent.atomic.AtomicLong).get() == wallpaperId) {
                                val target = provider.wallpaper
                                WallpaperPrefs.applyWallpaper(context, target, WallpaperPrefs.getWallpaperTitle(context, target), false)
                                applied = true
                            }
                        }
                    }
                }
                is DirectWallpaperSource -> {
                    val wallpaperPacks = WallpaperPacks.lock
                    // a wallpaper already on the device is saved at once
                    applied = wallpaperPacks.runIfCurrent(wallpaperId, Task3 {
                        WallpaperPrefs.applyWallpaper(context, provider.wallpaper, WallpaperPrefs.getWallpaperTitle(context, provider.wallpaper), false)
                    })
                }
                else -> {}
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so a cancelled apply neither shows the failure toast nor
            // runs the success steps.
            throw e
        } catch (t: Throwable) {
            Toast.makeText(this.activity, R.string.wallpaper_preview_failed, Toast.LENGTH_SHORT).show()
            applied = false
        }

        if (applied) {
            this.activity.refreshCurrent()
            Toast.makeText(this.activity, R.string.wallpaper_applied, Toast.LENGTH_SHORT).show()
            // -1 is Activity.RESULT_OK.
            this.activity.setResult(-1)
        }

        // This is an identity check: if another entry became current while this suspended, that
        // entry's UI is left alone.
        if (storeActivity.currentEntry === localItem) {
            storeActivity.updateBadges(localItem)
            storeActivity.showEntryState(localItem)
            if (applied) {
                storeActivity.cancelPreview()
            }
        }
    }
}
