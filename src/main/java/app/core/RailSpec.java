/*
 * The settings the RAIL home layout reads: the quick access apps list and whether channel
 * programs may be featured in the workspace.
 */
package app.core;

import tss.t.tslauncher.tv.R;

public abstract class RailSpec {
    public static final StudioList appList = new StudioList("rail.apps", R.string.studio_quick_access, 7, new ActionRouter(8));
    public static final LabelledRange channelsEnabled = new LabelledRange(R.string.studio_nb_on_channels,
            R.string.studio_channels_note, "rail.channels");
}
