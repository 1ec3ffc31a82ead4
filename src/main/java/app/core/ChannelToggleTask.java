/*
 * A task bound to the channels manager screen that, when called, writes one boolean setting chosen
 * by mode as the inverse of enabled. It then sets the activity's resultChanged flag and rebuilds
 * its rows, and returns Unit.instance. context supplies the preferences and activity receives the
 * refresh, although both are ChannelsManagerActivity instances.
 */
package app.core;

import android.content.SharedPreferences;

import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;

public final class ChannelToggleTask implements Task3 {
    public final int mode;
    public final ChannelsManagerActivity context;
    public final boolean enabled;
    public final ChannelsManagerActivity activity;

    public ChannelToggleTask(int mode, ChannelsManagerActivity context, ChannelsManagerActivity activity, boolean enabled) {
        this.mode = mode;
        this.context = context;
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Object obj = this.activity;
        Unit instance = Unit.instance;
        switch (mode) {
            case 0:
                // Mode 0 toggles "feed_enabled" and mode 1 toggles "feed_ads" through
                // HomeSettings; enabled holds the current value, so true is stored as false.
                HomeSettings.saveBoolean(this.context, "feed_enabled", !this.enabled);
                ((ChannelsManagerActivity) obj).resultChanged = true;
                ((ChannelsManagerActivity) obj).rebuildRows();
                break;
            case 1:
                HomeSettings.saveBoolean(this.context, "feed_ads", !this.enabled);
                ((ChannelsManagerActivity) obj).resultChanged = true;
                ((ChannelsManagerActivity) obj).rebuildRows();
                break;
            case 2:
                // Mode 2 writes straight to the private "recommendation_channels" preferences;
                // apply() commits in the background, so the row rebuild may run before the write
                // reaches disk.
                SharedPreferences.Editor edit = this.context.getApplicationContext().getSharedPreferences("recommendation_channels", 0).edit();
                edit.putBoolean("cr_wn_split", !this.enabled);
                edit.apply();
                ((ChannelsManagerActivity) obj).resultChanged = true;
                ((ChannelsManagerActivity) obj).rebuildRows();
                break;
            default:
                // Any mode other than 0-2 toggles "row_recommendations" and also sets "cr_rev" to
                // System.nanoTime(), a value that changes on every call, so readers of that file
                // can tell a revision occurred.
                HomeSettings.saveBoolean(this.context, "row_recommendations", !this.enabled);
                SharedPreferences.Editor edit2 = this.context.getApplicationContext().getSharedPreferences("recommendation_channels", 0).edit();
                edit2.putLong("cr_rev", System.nanoTime());
                edit2.apply();
                ((ChannelsManagerActivity) obj).resultChanged = true;
                ((ChannelsManagerActivity) obj).rebuildRows();
                break;
        }
        return instance;
    }
}
