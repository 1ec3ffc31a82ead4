/*
 * Provider4's default for playback without protected content: preparing does nothing, no format
 * gets a session from it, and every format's state is 0, none.
 */
package app.core;

import android.os.Looper;

public final class NoOpProvider implements Provider4 {

    @Override
    public void prepare(Looper looper, AudioSessionKey playerId) {
    }

    @Override
    public Callback3 create(LoadEventDispatcher eventDispatcher, TrackFormat format) {
        return null;
    }

    @Override
    public int getState(TrackFormat format) {
        return 0;
    }
}
