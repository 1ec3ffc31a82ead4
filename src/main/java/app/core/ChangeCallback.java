/*
 * Runs when something the channel rows show has changed (a provider, the row settings, now
 * playing, notifications or packages): marks the rows dirty and reloads them, which waits until
 * the rows are attached again when they are not.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public final class ChangeCallback implements Runnable {
    public final BooleanHolder dirty;
    public final LifecycleOwner owner;
    public final BooleanHolder disposed;
    public final BooleanHolder attachedOnce;
    public final View view;
    public final Context context;
    public final Callback6 lastPermission;
    public final TimestampBox lastLoadTime;
    public final Callback6 loadJob;
    public final RowOptions rowOptions;
    public final Callback6 rowsState;
    public final PairMapper onRows;

    public ChangeCallback(BooleanHolder dirty, LifecycleOwner owner, BooleanHolder disposed, BooleanHolder attachedOnce, View view, Context context, Callback6 lastPermission, TimestampBox lastLoadTime, Callback6 loadJob, RowOptions rowOptions, Callback6 rowsState, PairMapper onRows) {
        this.dirty = dirty;
        this.owner = owner;
        this.disposed = disposed;
        this.attachedOnce = attachedOnce;
        this.view = view;
        this.context = context;
        this.lastPermission = lastPermission;
        this.lastLoadTime = lastLoadTime;
        this.loadJob = loadJob;
        this.rowOptions = rowOptions;
        this.rowsState = rowsState;
        this.onRows = onRows;
    }

    @Override
    public void run() {
        dirty.value = true;
        ChannelHelper.refreshRows(disposed, attachedOnce, view, context, lastPermission, dirty, lastLoadTime, loadJob, owner, rowOptions, rowsState, onRows, false);
    }
}
