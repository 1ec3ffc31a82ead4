/*
 * Runs one of three small jobs, chosen by kind: 2 fetches the audio manager for AndroidUtils on a
 * background thread and opens the caller's latch; 8 lets a MessagingService handle a queued intent
 * and then completes the task that finishes its start command; 25 is the app row's commit callback,
 * which rescales the focused card of HomeFragment2 once a new list is shown.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.ConditionVariable;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public DispatchRunnable(int kind, Object target) {
        this(kind, target, null);
    }

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = null;
    }

    public DispatchRunnable(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                AndroidUtils.audioManager = (AudioManager) ((Context) target).getSystemService(Context.AUDIO_SERVICE);
                ((ConditionVariable) payload).open();
                break;
            case 8:
                // The task completes even when handling throws, so the start command always ends.
                try {
                    ((MessagingService) target).handleIntent((Intent) payload);
                } finally {
                    ((TaskSource2) extra).setResult(null);
                }
                break;
            case 25:
                ((HomeFragment2) target).updateFocusScale();
                break;
            default:
                break;
        }
    }
}
