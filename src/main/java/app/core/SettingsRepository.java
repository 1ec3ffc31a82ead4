/*
 * Stand-in for the account's settings receiver, which sign-in starts so that settings pushed to
 * the account reach this device. The server that pushes them can't be had here, so there is one
 * repository per application and starting its receiver connects to nothing.
 */
package app.core;

import android.content.Context;

public final class SettingsRepository {
    public static final Factory factory = new Factory();

    public final Context context;
    public boolean receiverStarted;

    private SettingsRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Marks the receiver as started; no server answers it here. */
    public void startReceiver() {
        receiverStarted = true;
    }

    public static final class Factory {
        private SettingsRepository instance;

        public synchronized SettingsRepository get(Context context) {
            if (instance == null) {
                instance = new SettingsRepository(context);
            }
            return instance;
        }
    }
}
