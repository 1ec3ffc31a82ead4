/*
 * Holds the WebpUtils.log lock for the whole pass, so calls run one after another and a later
 * call skips files that an earlier one wrote.
 */
package app.core

import android.content.Context
import android.util.Log
import kotlinx.coroutines.sync.withLock

/**
 * Downloads the standby wallpaper of each style in [assets] that is missing from disk.
 * Returns true only if every style already has a file or was downloaded successfully.
 */
class StandbyAssetDownloader(private val assets: BackgroundStyle, private val appContext: Context) {
	suspend fun download(): Boolean {
		return WebpUtils.log.withLock {
			var allReady = true
			for (style in assets.bitmapKeys()) {
				if (WebpUtils.cacheFile(appContext, style).isFile) continue
				// Trailing slashes are stripped before "/assets" is appended, so a base ending in
				// "/" gives no doubled slash.
				val assetsBase = ApiClient.errorMatcher.getApiClient(appContext)
					.getBaseUrl()
					.trimEnd('/')
					.plus("/assets")
					.trimEnd('/')
				// Only https bases are used; any other base stops the sync as incomplete.
				val url = assetsBase.takeIf { it.startsWith("https://") }
					?.let { "$it/wallpapers/standby/full/${style.fileName()}" }
				if (url == null) {
					allReady = false
					// A base that is not https ends the loop at once and leaves the later styles
					// unchecked.
					break
				}
				// A failed style is logged, and the loop goes on to the next one.
				runCatching {
					WebpUtils.downloadWebP(WebpUtils.cacheFile(appContext, style), url)
				}.onFailure { error ->
					allReady = false
					Log.w("StandbyAssets", "download ${style.fileName()}: ${error.message}")
				}
			}
			// The block's value is the result, and withLock releases the lock afterwards.
			allReady
		}
	}
}
