/*
 * Schedules background publishing once the app starts, but only after the device user has
 * unlocked. It enqueues a 12-hour periodic PublishWorker job under a fixed name with input
 * reason=periodic, then requests an immediate sync tagged app_start. The first time it runs in a
 * process, it also attaches PublishSyncManager's shared observer to two preference files. Any
 * throwable along the way is caught, wrapped and logged, so the method always returns Unit and
 * never propagates a failure.
 */
package tss.t.tslauncher.publish;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.UserManager;
import android.util.Log;

import androidx.work.WorkManagerInitializer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.BaseTypeFactory;
import androidx.work.Data;
import app.core.DataBuilder;
import app.core.FailureResult3;
import app.core.Logger4;
import app.core.Pair2;
import app.core.PeriodicWorkBuilder;
import app.core.PublishSyncManager;
import app.core.ResourceProvider;
import app.core.ResultBox;
import app.core.Step2;
import app.core.Unit;
import app.core.WorkRequestSpec;
import app.core.WorkSpec2;

public final class PublishInitializer implements ResourceProvider {

    @Override
    public final Object createResource(Context context) {
        Unit unit = Unit.instance;
        PublishSyncManager manager = PublishSyncManager.INSTANCE;
        Context appCtx = context.getApplicationContext();
        Object result;
        try {
            UserManager um = appCtx.getSystemService(UserManager.class);
            // Before unlock, credential-protected storage, which getSharedPreferences uses by
            // default, is unavailable, so nothing is scheduled or registered and Unit is returned
            // at once.
            if (!um.isUserUnlocked()) {
                return unit;
            }
            Step2 wm = Step2.getInstance(appCtx);
            TimeUnit intervalUnit = TimeUnit.HOURS;
            BaseTypeFactory builder2 = new PeriodicWorkBuilder(PublishWorker.class);
            WorkSpec2 workSpec = (WorkSpec2) builder2.workSpec;
            // 12 hours is 43,200,000 ms, well above the 900,000 ms floor, so with this constant
            // the warning branch is not taken.
            long durationMs = intervalUnit.toMillis(12L);
            // Periodic intervals are clamped to at least 15 minutes
            if (durationMs < 900000L) {
                Logger4.getInstance().logWarning(WorkSpec2.TAG,
                        "Interval duration lesser than minimum allowed value; Changed to 900000");
            }
            // The interval and the flex period both get the same clamped value.
            workSpec.setPeriodic(durationMs < 900000L ? 900000L : durationMs,
                    durationMs < 900000L ? 900000L : durationMs);
            Pair2[] pairs2 = new Pair2[1];
            pairs2[0] = new Pair2("reason", "periodic");
            // The input Data holds the single pair reason=periodic, copied from the one-element
            // array.
            DataBuilder dataBuilder = new DataBuilder(0);
            Pair2 pair2 = pairs2[0];
            dataBuilder.put((String) pair2.first, pair2.second);
            Data dataBuilt = dataBuilder.build();
            ((WorkSpec2) builder2.workSpec).input = dataBuilt;
            wm.enqueue(
                    "ts_publish_periodic",
                    2,
                    (WorkRequestSpec) builder2.build()
            );
            PublishSyncManager.requestSync2(appCtx, "app_start", 30L);
            // A null appContext marks the first run in this process. It is set before the
            // listeners are registered, so a later call skips registration and cannot attach the
            // observer twice.
            if (PublishSyncManager.appContext == null) {
                PublishSyncManager.appContext = appCtx.getApplicationContext();
                SharedPreferences home = appCtx.getSharedPreferences(
                        "ts_home_settings", Context.MODE_PRIVATE);
                SharedPreferences.OnSharedPreferenceChangeListener observer = PublishSyncManager.observer;
                // The same observer instance is attached to both ts_home_settings and
                // ts_safe_launch, so a change in either file reaches PublishSyncManager.
                home.registerOnSharedPreferenceChangeListener(observer);
                SharedPreferences safeLaunch = appCtx.getSharedPreferences(
                        "ts_safe_launch", Context.MODE_PRIVATE);
                safeLaunch.registerOnSharedPreferenceChangeListener(observer);
            }
            result = unit;
        } catch (Throwable t) {
            result = new FailureResult3(t);
        }
        // result is Unit on success or a FailureResult3 wrapping the caught throwable, and only
        // the failure case is logged.
        Throwable t = ResultBox.exceptionOrNull(result);
        if (t != null) {
            Log.w("PublishSync", "schedule failed", t);
        }
        return unit;
    }

    @Override
    public final List getKeys() {
        // The returned list is immutable and always holds exactly one entry.
        return Collections.singletonList(WorkManagerInitializer.class);
    }
}
