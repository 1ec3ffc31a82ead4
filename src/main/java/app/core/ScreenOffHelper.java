/*
 * Tries to turn the screen off through a chain of fallbacks, each tried only when the one before
 * it fails. The chain is an accessibility global action, then a task on a background worker, then
 * an explicitly named system UI activity. If all of these fail, a long toast asks the user to turn
 * the screen off by hand.
 */
package app.core;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import tss.t.tslauncher.services.WindowChangeDetectingService;
import tss.t.tslauncher.tv.R;

public abstract class ScreenOffHelper {
    /**
     * A single worker thread, so submitted tasks run one at a time in order.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new NamedThreadFactory2(6));

    public static void turnOffScreen(Context context) {
        WeakReference instanceRef = WindowChangeDetectingService.instance;
        AccessibilityService changeDetectingService = AndroidUtils.getWindowChangeService();
        if (Build.VERSION.SDK_INT >= 28) {
            // Global action 8 locks the screen and exists from API 28, hence the version check.
            // Success ends the method.
            if (changeDetectingService != null && changeDetectingService.performGlobalAction(8)) {
                return;
            }
        }
        Object obj;
        try {
            // Waits at most 1.5 s. A task exception, a timeout or an interrupt all become a
            // FailureResult. A timed-out task is not cancelled and keeps the worker thread busy.
            obj = EXECUTOR.submit(new TaskRunner(7)).get(1500L, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            obj = new FailureResult(e);
        }
        if (obj instanceof FailureResult) {
            // Flag 268435456 is FLAG_ACTIVITY_NEW_TASK, required when context is not an Activity.
            Intent addFlags = new Intent("android.intent.action.MAIN")
                    .setClassName("com.android.systemui", "com.android.systemui.Somnambulator")
                    .addFlags(268435456);
            Object launched;
            try {
                context.startActivity(addFlags);
                launched = Unit.instance;
            } catch (Throwable e2) {
                launched = new FailureResult(e2);
            }
            if (launched instanceof FailureResult) {
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(context, context.getString(R.string.parental_turn_off_manually), 1).show();
                return;
            }
        }
    }
}
