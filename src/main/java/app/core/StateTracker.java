/*
 * Follows one device condition through its system broadcast and tells its listeners each change.
 * Kind 0 is whether the device is charging, 1 whether the battery is not low and 2 whether the
 * storage is not low. The receiver is registered while at least one listener is there; compute
 * reads the condition from the system at once.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class StateTracker extends BroadcastReceiver {
    public final Context appContext;
    public final Object taskExecutor;
    public final int kind;
    public final Object lock = new Object();
    public final LinkedHashSet listeners = new LinkedHashSet();
    public Object current;

    public StateTracker(Context appContext, Object taskExecutor, int kind) {
        this.appContext = appContext;
        this.taskExecutor = taskExecutor;
        this.kind = kind;
    }

    public IntentFilter intentFilter() {
        IntentFilter filter = new IntentFilter();
        switch (this.kind) {
            case 0:
                filter.addAction(Intent.ACTION_POWER_CONNECTED);
                filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
                break;
            case 1:
                filter.addAction(Intent.ACTION_BATTERY_OKAY);
                filter.addAction(Intent.ACTION_BATTERY_LOW);
                break;
            default:
                filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
                filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
                break;
        }
        return filter;
    }

    /** The condition as the system reports it now. */
    public Object compute() {
        switch (this.kind) {
            case 0: {
                Intent battery = this.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                return Boolean.valueOf(battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
            }
            case 1: {
                Intent battery = this.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                if (battery == null) {
                    return Boolean.FALSE;
                }
                int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                float level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Not low when the status is unknown or the level is above 15 percent.
                return Boolean.valueOf(status == BatteryManager.BATTERY_STATUS_UNKNOWN || level > 0.15f);
            }
            default: {
                Intent low = this.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW));
                return Boolean.valueOf(low == null);
            }
        }
    }

    public void start() {
        this.appContext.registerReceiver(this, intentFilter());
    }

    public void stop() {
        this.appContext.unregisterReceiver(this);
    }

    public final void removeListener(Object listener) {
        synchronized (this.lock) {
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                stop();
            }
        }
    }

    /** Stores a changed condition and hands it to every listener. */
    public final void setState(Object state) {
        synchronized (this.lock) {
            if (state == null ? this.current == null : state.equals(this.current)) {
                return;
            }
            this.current = state;
            for (Object listener : new ArrayList(this.listeners)) {
                ((ResultSink) listener).publish(state);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case Intent.ACTION_POWER_CONNECTED:
            case Intent.ACTION_BATTERY_OKAY:
            case Intent.ACTION_DEVICE_STORAGE_OK:
                setState(Boolean.TRUE);
                break;
            case Intent.ACTION_POWER_DISCONNECTED:
            case Intent.ACTION_BATTERY_LOW:
            case Intent.ACTION_DEVICE_STORAGE_LOW:
                setState(Boolean.FALSE);
                break;
            default:
                break;
        }
    }
}
