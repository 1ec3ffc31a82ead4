/*
 * Told by the now-playing tracker, the notification list or a row presenter that its rows may be
 * stale: schedules one debounced reload through the change callback, unless the rows are
 * disposed. Kind 0 is the copy registered with the trackers, kind 1 the presenter's own.
 */
package app.core;

import android.os.Handler;

public final class Loader implements Task3 {
    public final BooleanHolder disposed;
    public final Handler handler;
    public final ChangeCallback changeCallback;
    public final int kind;

    public Loader(BooleanHolder disposed, Handler handler, ChangeCallback changeCallback, int kind) {
        this.disposed = disposed;
        this.handler = handler;
        this.changeCallback = changeCallback;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ChannelHelper.postDebounced(disposed, handler, changeCallback);
        return Unit.instance;
    }
}
