/*
 * The home screen's channel menu callbacks. Built with the rows adapter, it runs after a channel
 * row has moved; built with the activity and a channel id, it is the hide entry and turns that
 * channel off first. Either way the preview channel rows are rebuilt in the fragment's scope.
 */
package app.core

import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ChannelActionCallback private constructor(
    private val channelId: Long,
    private val fragment: HomeFragment,
    private val activity: FragmentActivity?,
) : Task3 {

    constructor(fragment: HomeFragment, rows: ArrayObjectAdapter?, channelId: Long) : this(channelId, fragment, null)

    constructor(activity: FragmentActivity, channelId: Long, fragment: HomeFragment) : this(channelId, fragment, activity)

    override fun invoke(): Any {
        activity?.let { RecommendationChannels.setChannelEnabled(it, channelId, false) }
        fragment.lifecycleScope.launch { fragment.loadPreviewChannelRows() }
        return Unit.instance
    }
}
