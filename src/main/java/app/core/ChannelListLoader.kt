/*
 * The channels the recommendation side panel lists: first the launcher's own TV channels row, kept
 * under "channel_tv_row", then each preview channel that apps publish to the TV provider, with its
 * logo, in the provider's order. A channel without a name is shown under its package.
 */
package app.core

import android.content.Context
import android.media.tv.TvContract
import kotlinx.coroutines.coroutineScope
import tss.t.tslauncher.tv.R

object ChannelListLoader {
    @JvmStatic
    suspend fun load(context: Context): List<ManageableItem> {
        val channels = coroutineScope { PreviewChannelsQuery(context, null).invoke(this) }
        val items = ArrayList<ManageableItem>(channels.size + 1)
        items.add(ManageableItem(-1L, context.getString(R.string.row_tv_channels), null, null, null, 0))
        for (channel in channels) {
            val title = channel.displayName ?: channel.packageName ?: continue
            items.add(ManageableItem(channel.id, title, channel.packageName,
                TvContract.buildChannelLogoUri(channel.id), null, 0x58))
        }
        return items
    }
}
