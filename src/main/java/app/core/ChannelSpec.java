/*
 * The settings the LIVE home layout reads: whether channel programs may be featured, and the
 * TV apps list shown beside them.
 */
package app.core;

import tss.t.tslauncher.tv.R;

public abstract class ChannelSpec {
    public static final LabelledRange channelsEnabled = new LabelledRange(R.string.studio_nb_on_channels,
            R.string.studio_channels_note, "live.channels");
    public static final StudioList appList = new StudioList("live.apps", R.string.studio_tv_apps, 6, new ActionRouter(16));
}
