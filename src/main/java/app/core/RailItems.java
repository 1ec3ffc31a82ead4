/*
 * The studio settings rows of the RAIL home layout: the settings RailSpec holds, which the layout
 * reads.
 */
package app.core;

import java.util.List;

import tss.t.tslauncher.tv.R;

public abstract class RailItems {
    public static final List ITEMS = ArrayUtils.listOf(new FeatureItem[]{new NoteItem(RailSpec.appList, R.string.studio_lists_pinned_note), RailSpec.channelsEnabled});
}
