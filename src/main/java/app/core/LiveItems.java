/*
 * The studio settings rows of the LIVE home layout: the settings ChannelSpec holds, which the layout
 * reads.
 */
package app.core;

import java.util.List;

import tss.t.tslauncher.tv.R;

public abstract class LiveItems {
    public static final List ITEMS = ArrayUtils.listOf(new FeatureItem[]{new NoteItem(ChannelSpec.appList, R.string.studio_lists_pinned_note), ChannelSpec.channelsEnabled});
}
