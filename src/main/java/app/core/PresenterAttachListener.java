/*
 * Follows the channel rows' view into and out of its window: on attach it registers the change
 * sources and, unless the owner is stopped, refreshes the rows; on detach it unregisters them.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * All state arrives through the constructor as shared holders and helpers, so values that
 * ChannelHelper changes through them are seen by anything else holding the same objects.
 */
public final class PresenterAttachListener implements View.OnAttachStateChangeListener {
    public final BooleanHolder attachedOnce;
    public final BooleanHolder dirty;
    /**
     * Read only on attach: while it is true, the observers are still registered but the rows are
     * not refreshed.
     */
    public final BooleanHolder stopped;
    public final BooleanHolder registered;
    public final RowOptions rowOptions;
    public final BooleanHolder disposed;
    public final Context context;
    public final PrefsChangeListener prefsListener;
    public final Loader loader;
    public final SwitchTask switchTask;
    public final SettingsObserver settingsObserver;
    public final LifecycleOwner owner;
    public final View view;
    public final Callback6 lastPermission;
    public final TimestampBox lastLoadTime;
    public final Callback6 loadJob;
    public final Callback6 rowsState;
    public final PairMapper onRows;
    /**
     * handler and changeCallback are passed only when unregistering, never on attach.
     */
    public final Handler handler;
    public final ChangeCallback changeCallback;

    public PresenterAttachListener(BooleanHolder attachedOnce, BooleanHolder dirty, BooleanHolder stopped, BooleanHolder registered, RowOptions rowOptions, BooleanHolder disposed, Context context, PrefsChangeListener prefsListener, Loader loader, SwitchTask switchTask, SettingsObserver settingsObserver, LifecycleOwner owner, View view, Callback6 lastPermission, TimestampBox lastLoadTime, Callback6 loadJob, Callback6 rowsState, PairMapper onRows, Handler handler, ChangeCallback changeCallback) {
        this.attachedOnce = attachedOnce;
        this.dirty = dirty;
        this.stopped = stopped;
        this.registered = registered;
        this.rowOptions = rowOptions;
        this.disposed = disposed;
        this.context = context;
        this.prefsListener = prefsListener;
        this.loader = loader;
        this.switchTask = switchTask;
        this.settingsObserver = settingsObserver;
        this.owner = owner;
        this.view = view;
        this.lastPermission = lastPermission;
        this.lastLoadTime = lastLoadTime;
        this.loadJob = loadJob;
        this.rowsState = rowsState;
        this.onRows = onRows;
        this.handler = handler;
        this.changeCallback = changeCallback;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Set before the refresh below, so refreshRows is handed a holder that is already true,
        // also on the first attach.
        attachedOnce.value = true;
        // Registration runs on every attach, even while stopped; the same registered holder goes
        // to both the register and the unregister call.
        ChannelHelper.registerChannelObservers(registered, rowOptions, disposed, context, prefsListener, loader, switchTask, settingsObserver);
        if (!stopped.value) {
            // lastPermission, lastLoadTime, loadJob, rowsState and onRows are used only by this
            // refresh and are not touched on detach.
            ChannelHelper.refreshRows(disposed, attachedOnce, view, context, lastPermission, dirty, lastLoadTime, loadJob, owner, rowOptions, rowsState, onRows, false);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detach only unregisters; the stopped, dirty and disposed holders and the rows are left
        // as they are, so the next attach registers and refreshes again.
        ChannelHelper.unregisterChannelObservers(registered, context, prefsListener, loader, switchTask, handler, changeCallback, settingsObserver);
    }
}
