/*
 * Runnable whose kind picks a deferred action. Kind 0 clears the flag on an aspect-ratio layout
 * target. Kind 1 pushes the enabled value into an UpdateManager reached through a ToggleHolder.
 * Any other kind applies it as the default data-collection setting of an AppMeasurement client.
 * The value is captured at construction and used when run executes.
 */
package app.core;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.bumptech.glide.util.Util;

public final class DeferredTask3 implements Runnable {
    public boolean enabled;
    public final Object target;

    public final int kind;

    public DeferredTask3(Object target, boolean enabled, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    /**
     * This constructor leaves enabled at its default false and selects kind 0.
     */
    public DeferredTask3(AspectRatioFrameLayout player) {
        kind = 0;
        this.target = player;
    }

    public final void run() {
        boolean defaultEnabled = false;
        switch (kind) {
            case 0:
                enabled = false;
                ((AspectRatioFrameLayout) this.target).getClass();
                return;
            case 1:
                ToggleHolder button = (ToggleHolder) this.target;
                boolean newState = this.enabled;
                Util.assertMainThread();
                UpdateManager manager = (UpdateManager) button.owner;
                // The new value is stored before the listener runs, and onStateChanged fires only
                // on a real change, so repeated runs with the same value notify nobody.
                boolean previous = manager.initialized;
                manager.initialized = newState;
                if (previous != newState) {
                    ((StateListener) manager.owner).onStateChanged(newState);
                    return;
                }
                return;
            default:
                ClientHolder clientHolder = (ClientHolder) this.target;
                AppMeasurement appMeasurement = (AppMeasurement) clientHolder.client;
                // The collection status is captured before the default changes so it can be
                // compared afterwards.
                boolean isCollectionEnabled = appMeasurement.isCollectionEnabled();
                Boolean previousDefault = appMeasurement.defaultCollection;
                // An unset default counts as false; for example, an unset default with enabled
                // true differs, so the "already set" message is skipped.
                boolean wasDefaultEnabled = previousDefault != null ? previousDefault.booleanValue() : false;
                appMeasurement.defaultCollection = this.enabled;
                if (wasDefaultEnabled == this.enabled) {
                    LogSink logSink = appMeasurement.logSink;
                    AppMeasurement.ensureInitialized(logSink);
                    logSink.logger.debug("Default data collection state already set to", Boolean.valueOf(this.enabled));
                }
                Boolean currentDefault = appMeasurement.defaultCollection;
                if (currentDefault != null) {
                    defaultEnabled = currentDefault.booleanValue();
                }
                // A mismatch is logged when the change left the collection status as it was, or
                // when the status and the stored default disagree.
                if (appMeasurement.isCollectionEnabled() == isCollectionEnabled || appMeasurement.isCollectionEnabled() != defaultEnabled) {
                    LogSink logSink2 = appMeasurement.logSink;
                    AppMeasurement.ensureInitialized(logSink2);
                    logSink2.mismatchLog.logMismatch(this.enabled, isCollectionEnabled, "Default data collection is different than actual status");
                }
                clientHolder.notifyChanged();
                return;
        }
    }
}
