/*
 * Handles long presses for three screens, chosen by kind, which also fixes how target and context
 * are cast. Kind 0 starts moving a channel row, kind 1 opens the system app-details settings for
 * an app entry, and any other kind opens the menu for a received file. Every branch returns true,
 * consuming the long press even when nothing else happens.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tss.t.tslauncher.files.ReceivedFilesActivity;
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object context;
    public ItemLongClickListener(int k, Object t, Object c) {
        kind=k;
        target=t;
        context=c;
    }
    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
        case 0: {
            ChannelViewHolder h=(ChannelViewHolder)target;
            ChannelsManagerActivity a=(ChannelsManagerActivity)context;
            ManagerRow row = h.row;
            // Only ChannelRow rows can be moved; any other row falls through with no effect.
            ChannelRow ch = row instanceof ChannelRow ? (ChannelRow) row : null;
            if (ch != null) {
                int marker = ChannelsManagerActivity.stableMarker;
            	long[] delays = CoachMarks.RETRY_DELAYS;
            	CoachMarks.markSeen(a, Screen.ROWS_MOVE);
                // go into move mode
                a.movingId = ch.id;
                // movingId is set first so the holder refresh and the header update both render
                // the move state.
                a.refreshVisibleHolders();
                a.updateHeader();
                a.movePending = true;
            }
            return true;
        }
        case 1: {
            AccountSearchController sc = (AccountSearchController) target;
            AppEntry7 entry = (AppEntry7) context;
            try {
                Intent intent = new Intent(
                         "android.settings.APPLICATION_DETAILS_SETTINGS",
                         Uri.fromParts("package", entry.component.getPackageName(), null));
                 sc.activity.startActivity(intent);
            } catch (Throwable t) {
                 // Failures to open the app details screen are ignored.
            }
            return true;
        }
        default: {
            ReceivedFilesActivity activity = (ReceivedFilesActivity) target;
            ReceivedEntry entryX = (ReceivedEntry) context;
            int marker = ReceivedFilesActivity.defaultFlag;
            // The view is checked for null before it is used as the menu anchor.
            AppHelpers2.requireNonNull(v);
            activity.showFileMenu(v, entryX);
            return true;
        }
    	}
    }
}
