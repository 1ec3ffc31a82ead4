/*
 * Loads the programs of the home screen's watch-next row afresh from the TV provider, with their
 * artwork: the Watch Next types 0 to 3 that the cr_wn_type_ preferences leave on, each package,
 * title and description once, and as many as the row showed (20 for a new row).
 */
package app.core

import android.content.Context

fun WatchNextArtworkLoader(context: Context, row: Options?): List<Program> {
    val prefs = RecommendationChannels.getPrefs(context)
    val count = row?.items?.size?.takeIf { it > 0 } ?: 20
    val seen = HashSet<Triple<String, String, String?>>()
    // Three times the count leaves room for the programs that the filters drop.
    return TvListingsUtil.getWatchNextPrograms(context, count * 3, false)
        .filter { it.badgeType in 0..3 && prefs.getBoolean("cr_wn_type_" + it.badgeType, true) }
        .filter { seen.add(Triple(it.packageName, it.title, it.subtitle)) }
        .take(count)
}
