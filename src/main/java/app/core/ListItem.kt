/*
 * The assistant's example requests, shown as chips. An example that opens YouTube is offered only
 * when YouTube is installed, a question for the cloud assistant only when it is reachable, and the
 * extras only when asked for. pickExamples takes a window of the offered examples, starting at a
 * rotating position and wrapping round.
 */
package app.core

import tss.t.tslauncher.tv.R

enum class ListItem(
    private val labelRes: Int,
    private val needsYouTube: Boolean,
    private val needsNetwork: Boolean,
    private val extra: Boolean
) {
    OPEN_YOUTUBE(R.string.assistant_example_open_youtube, true, false, false),
    PLAY_ON_YOUTUBE(R.string.assistant_example_play_on_youtube, true, false, false),
    VOLUME_UP(R.string.assistant_example_volume_up, false, false, false),
    MUTE(R.string.assistant_example_mute, false, false, false),
    CLEAR_RAM(R.string.assistant_example_clear_ram, false, false, false),
    ALL_APPS(R.string.assistant_example_all_apps, false, false, false),
    WALLPAPER(R.string.assistant_example_wallpaper, false, false, false),
    SLEEP_TIMER(R.string.assistant_example_sleep_timer, false, false, false),
    SETTINGS(R.string.assistant_example_settings, false, false, false),
    ASK(R.string.assistant_example_ask, false, true, false),
    THEME(R.string.assistant_example_theme, false, false, true);

    fun labelResId(): Int = labelRes

    companion object {
        /** At most limit offered examples, from position start (taken round the list) on. */
        fun pickExamples(
            youTubeInstalled: Boolean,
            online: Boolean,
            includeExtras: Boolean,
            start: Int,
            limit: Int
        ): List<ListItem> {
            val offered = values().filter {
                (!it.needsYouTube || youTubeInstalled) && (!it.needsNetwork || online) && (!it.extra || includeExtras)
            }
            if (offered.isEmpty()) return emptyList()
            val count = minOf(limit, offered.size)
            val first = Math.floorMod(start, offered.size)
            return List(count) { offered[(first + it) % offered.size] }
        }
    }
}
