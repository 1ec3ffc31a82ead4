/*
 * The settings the ATLAS home layout reads: the app grid's sort order ("recent" puts recently
 * used apps first), whether the overview tab shows a pinned row, and the pinned apps list.
 */
package app.core;

import tss.t.tslauncher.tv.R;

public abstract class AtlasSpec {
    public static final LayoutGroup sortOrder = new LayoutGroup("atlas.sort", R.string.studio_atlas_sort,
            ArrayUtils.listOf(new LayoutOption[]{new LayoutOption("default", R.string.studio_atlas_sort_default),
                    new LayoutOption("recent", R.string.studio_atlas_sort_recent)}),
            "default", R.string.studio_atlas_sort_note);
    public static final LabelledRange pinnedEnabled = new LabelledRange(R.string.studio_atlas_pinned_row,
            R.string.studio_atlas_pinned_row_note, "atlas.pinned_row");
    public static final StudioList pinnedList = new StudioList("atlas.pinned", R.string.studio_pinned_apps, 8, new ActionRouter(7));
}
