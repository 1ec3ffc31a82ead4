/*
 * Injects one key press into the system, off the main thread: key down, then after longPress
 * milliseconds (when above 0) a long-press repeat, then key up. A refused injection is dropped.
 */
package app.core;

import android.app.Instrumentation;
import android.os.SystemClock;
import android.view.KeyEvent;

public final class KeyInjectionTask implements Runnable {
    public final int keyCode;
    public final long longPress;

    public KeyInjectionTask(int keyCode, long longPress) {
        this.keyCode = keyCode;
        this.longPress = longPress;
    }

    @Override
    public void run() {
        try {
            Instrumentation instrumentation = new Instrumentation();
            long downTime = SystemClock.uptimeMillis();
            instrumentation.sendKeySync(new KeyEvent(downTime, downTime, KeyEvent.ACTION_DOWN, keyCode, 0));
            if (longPress > 0) {
                Thread.sleep(longPress);
                instrumentation.sendKeySync(new KeyEvent(downTime, SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN,
                        keyCode, 1, 0, -1, 0, KeyEvent.FLAG_LONG_PRESS));
            }
            instrumentation.sendKeySync(new KeyEvent(downTime, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0));
        } catch (Throwable ignored) {
            // Injection needs INJECT_EVENTS; without it the key is lost.
        }
    }
}
