/*
 * Holds the home screen's channel sync command and runs it whenever the TV provider reports a
 * change to its channels or programs, so rows that apps add, change or remove show up without a
 * restart. The command of the newest view replaces the one before it. Changes that come in a burst
 * run the command once, a second after the last one.
 */
package app.core;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class ButtonCommandRegistry {
    /** The TV provider's authority: channels, preview programs and watch-next programs sit below it. */
    static final Uri TV_PROVIDER = Uri.parse("content://android.media.tv");
    static final long SETTLE_MS = 1000L;

    static final Handler handler = new Handler(Looper.getMainLooper());
    static volatile Task3 command;
    static ContentObserver observer;

    static final Runnable runCommand = () -> {
        Task3 current = command;
        if (current != null) {
            current.invoke();
        }
    };

    private ButtonCommandRegistry() {
    }

    public static synchronized void register(Context context, Task3 sync) {
        command = sync;
        if (observer != null) {
            return;
        }
        ContentObserver changes = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                handler.removeCallbacks(runCommand);
                handler.postDelayed(runCommand, SETTLE_MS);
            }
        };
        try {
            context.getApplicationContext().getContentResolver().registerContentObserver(TV_PROVIDER, true, changes);
            observer = changes;
        } catch (SecurityException e) {
            // Without access to the TV provider the rows are synced only by the screen's own loads.
        }
    }
}
