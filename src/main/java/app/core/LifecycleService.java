/*
 * Android Service base class that forwards its framework callbacks to a
 * ServiceLifecycleDispatcher. The service acts as a LifecycleOwner whose registry moves through
 * create, start, stop and destroy as the framework calls it.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class LifecycleService extends Service implements LifecycleOwner {
    public final ServiceLifecycleDispatcher dispatcher = new ServiceLifecycleDispatcher(this);

    @Override
    public final androidx.lifecycle.Lifecycle getLifecycle() {
        return (androidx.lifecycle.Lifecycle) this.dispatcher.registry;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is reported as a start, the same as onStart, and the returned binder is always
        // null.
        this.dispatcher.dispatch(LifecycleEvent.ON_START);
        return null;
    }

    @Override
    public void onCreate() {
        // Create is dispatched before the framework's own onCreate runs.
        this.dispatcher.dispatch(LifecycleEvent.ON_CREATE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Stop is dispatched ahead of destroy so observers see the two events in that order.
        this.dispatcher.dispatch(LifecycleEvent.ON_STOP);
        this.dispatcher.dispatch(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public final void onStart(Intent intent, int i) {
        this.dispatcher.dispatch(LifecycleEvent.ON_START);
        super.onStart(intent, i);
    }
}
