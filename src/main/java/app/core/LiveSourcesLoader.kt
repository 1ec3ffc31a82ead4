/*
 * The TV rows a studio snapshot draws its channels, stations and row lists from: watch next, now
 * playing, live TV and the channel rows, read from the TV provider with the default row options.
 * They are read whatever sections are enabled, since the stations do not depend on them.
 */
package app.core

import android.content.Context

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
suspend fun LiveSourcesLoader(sections: Set<FeedSection>, context: Context): List<Options> =
    ChannelHelper.loadRecommendationRows(context, RowOptions()) as List<Options>
