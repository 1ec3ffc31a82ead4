/*
 * The studio settings rows of the ATLAS home layout: the settings AtlasSpec holds, which the layout
 * reads.
 */
package app.core;

import java.util.List;

import tss.t.tslauncher.tv.R;

public abstract class AtlasItems {
    public static final List ITEMS = ArrayUtils.listOf(new FeatureItem[]{new NoteItem(AtlasSpec.pinnedList, R.string.studio_lists_pinned_note), AtlasSpec.pinnedEnabled, AtlasSpec.sortOrder});
}
