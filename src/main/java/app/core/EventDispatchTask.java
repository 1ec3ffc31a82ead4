/*
 * Runnable that sends one event through the callback reached via owner.holder.player.analytics,
 * passing a fresh id from nextId, an int event code and a newly built task object. kind alone
 * picks the code and the task. The typed constructors fix the kind, and the generic constructor
 * takes it from its int argument.
 */
package app.core;

import androidx.media3.common.util.Util;


public final class EventDispatchTask implements Runnable {
    /**
     * Kinds 0 to 8 map to fixed codes; any other value runs the default branch with code 1032.
     */
    public final int kind;
    public final MediaController2 owner;

    /**
     * Fixes kind 7, so this task always dispatches code 1010.
     */
    public EventDispatchTask(MediaController2 mediaController2, long j) {
        this.kind = 7;
        this.owner = mediaController2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int sdk = Util.SDK_INT;
                AnalyticsDispatcher callback4 = this.owner.holder.player.analytics;
                // nextId is called at run time, so running the same instance twice dispatches two
                // different ids.
                callback4.dispatch(callback4.nextId(), 1029, new TaskAdapter(19));
                return;
            case 1:
                int sdk2 = Util.SDK_INT;
                AnalyticsDispatcher callback42 = this.owner.holder.player.analytics;
                callback42.dispatch(callback42.nextId(), 1031, new EventTaskB(16));
                return;
            case 2:
                int sdk3 = Util.SDK_INT;
                AnalyticsDispatcher callback43 = this.owner.holder.player.analytics;
                callback43.dispatch(callback43.nextId(), 1008, new TaskAdapter(7));
                return;
            case 3:
                int sdk4 = Util.SDK_INT;
                AnalyticsDispatcher callback44 = this.owner.holder.player.analytics;
                callback44.dispatch(callback44.nextId(), 1012, new EventTaskB(17));
                return;
            case 4:
                int sdk5 = Util.SDK_INT;
                AnalyticsDispatcher callback45 = this.owner.holder.player.analytics;
                callback45.dispatch(callback45.nextId(), 1007, new TaskAdapter(25));
                return;
            case 5:
                int sdk6 = Util.SDK_INT;
                AnalyticsDispatcher callback46 = this.owner.holder.player.analytics;
                callback46.dispatch(callback46.nextId(), 1014, new EventTaskB(9));
                return;
            case 6:
                int sdk7 = Util.SDK_INT;
                AnalyticsDispatcher callback47 = this.owner.holder.player.analytics;
                callback47.dispatch(callback47.nextId(), 1009, new EventTaskB(5));
                return;
            case 7:
                int sdk8 = Util.SDK_INT;
                AnalyticsDispatcher callback48 = this.owner.holder.player.analytics;
                callback48.dispatch(callback48.nextId(), 1010, new TaskAdapter(26));
                return;
            case 8:
                int sdk9 = Util.SDK_INT;
                AnalyticsDispatcher callback49 = this.owner.holder.player.analytics;
                callback49.dispatch(callback49.nextId(), 1011, new EventTaskB(13));
                return;
            default:
                int sdk10 = Util.SDK_INT;
                AnalyticsDispatcher callback410 = this.owner.holder.player.analytics;
                callback410.dispatch(callback410.nextId(), 1032, new EventTaskB(14));
                return;
        }
    }

    /**
     * Fixes kind 2, which dispatches code 1008.
     */
    public EventDispatchTask(MediaController2 mediaController2, String str, long j, long j2) {
        this.kind = 2;
        this.owner = mediaController2;
    }

    /**
     * Fixes kind 6, which dispatches code 1009.
     */
    public EventDispatchTask(MediaController2 mediaController2, TrackFormat format, RangeSpec rangeSpec) {
        this.kind = 6;
        this.owner = mediaController2;
    }

    /**
     * Fixes kind 8, which dispatches code 1011.
     */
    public EventDispatchTask(MediaController2 mediaController2, int i, long j, long j2) {
        this.kind = 8;
        this.owner = mediaController2;
    }

    /**
     * The int becomes the kind directly: 0 dispatches 1029, 3 dispatches 1012, and 9 or any
     * unlisted value dispatches 1032.
     */
    public EventDispatchTask(MediaController2 mediaController2, Object obj, int i) {
        this.kind = i;
        this.owner = mediaController2;
    }
}
