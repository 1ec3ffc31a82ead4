/*
 * Keeps a process-wide set of package-change listeners and delivers events to them. The
 * application's first observe registers SystemEventReceiver for the package broadcasts. observe wraps
 * a listener for a lifecycle owner that is not yet destroyed and adds the wrapper to listeners. It
 * also attaches a LifecycleReleaser holding the same holder, listener and wrapper to the owner's
 * lifecycle. postChange builds a DeferredTask and posts it to the main thread, and
 * notifyChanged hands one event to every current listener.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PackageChangeNotifier {

    public static Context appContext;

    public static final PackageChangeNotifier instance = new PackageChangeNotifier();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A copy-on-write set lets notifyChanged iterate a stable snapshot while observe adds
     * listeners, with no ConcurrentModificationException.
     */
    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();

    public static final LinkedHashSet scheduled = new LinkedHashSet<>();

    public static final LinkedHashSet registry = new LinkedHashSet<>();

    public static final WorkQueue executor = new WorkQueue(5);

    public static void observe(LifecycleOwner owner, Mapper listener) {
        // An owner that is already destroyed is ignored, and nothing is registered for it.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        Context app = core.AppInstance.get().getApplicationContext();
        if (appContext != app) { // the application's first observer registers the receiver that posts the system's package changes here
            appContext = app;
            android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(android.content.Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(android.content.Intent.ACTION_PACKAGE_CHANGED);
            filter.addDataScheme("package");
            appContext.registerReceiver(new SystemEventReceiver(0), filter);
        }
        Callback6 holder = new Callback6();
        SwitchingCallback observer = new SwitchingCallback(owner, listener, holder);
        listeners.add(observer);
        owner.getLifecycle().addObserver(new LifecycleReleaser(holder, listener, observer));
    }

    // Delivers the event to every listener; a failing listener is logged and skipped.
    public static void notifyChanged(PackageEvent event) {
        Objects.toString(event.packages);
        for (Mapper listener : (CopyOnWriteArraySet<Mapper>) listeners) {
            Object result;
            try {
                listener.invoke(event);
                result = Unit.instance;
            } catch (Throwable e) {
                result = new FailureResult3(e);
            }
            Throwable error = ResultBox.exceptionOrNull(result);
            if (error != null) {
                Log.w("PackageChanges", "listener", error);
            }
        }
    }

    public static void postChange(String packageName, boolean flag) {
        DeferredTask task = new DeferredTask(packageName, flag, 1);
        // Posting makes the task run later on the main looper, even when the caller is on another
        // thread.
        mainHandler.post(task);
    }
}
