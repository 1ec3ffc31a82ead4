/*
 * Flips a recommendation feed row on or off from the channels manager: the row's new state is the
 * inverse of the one it showed, and the host reloads its channels with the change marked.
 */
package app.core;

import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;

public final class RowToggleAction implements Task3 {
    public final ChannelsManagerActivity activity;
    public final String rowId;
    public final boolean enabled;
    public final ChannelsManagerActivity host;
    public final int kind;

    public RowToggleAction(ChannelsManagerActivity activity, String rowId, boolean enabled, ChannelsManagerActivity host, int kind) {
        this.activity = activity;
        this.rowId = rowId;
        this.enabled = enabled;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        RecommendationChannels.setRowEnabled(activity, rowId, !enabled);
        host.resultChanged = true;
        host.reloadAsync();
        return Unit.instance;
    }
}
