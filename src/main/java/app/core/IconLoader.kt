/*
 * Loads one app banner off the main thread and caches it under its key, null included. It
 * refreshes the activity's visible holders only when a banner was found.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity

private class IconLoader(
	private val activity: ChannelsManagerActivity,
	private val iconKey: String,
	private val appContext: Context
) {
	suspend fun loadIcon() {
		val icon: Drawable? = withContext(Dispatchers.IO) {
			AppBannerLoader(appContext, iconKey, null).apply(this, null) as Drawable?
		}
		activity.extras[iconKey] = icon
		icon?.let { activity.refreshVisibleHolders() }
	}
}
