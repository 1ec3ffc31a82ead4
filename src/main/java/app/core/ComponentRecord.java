/*
 * The record that measurement components are created against: the component handed on to each
 * one's base, how many components exist and how many are initialized, the measurement service
 * whose log they warn to, and the handler that runs their deferred work.
 */
package app.core;

import android.os.Handler;

public final class ComponentRecord {
    public final Object component;
    public final MeasurementService measurement;
    public final Handler handler;
    public int componentCount;
    public int initializedCount;

    public ComponentRecord(Object component, MeasurementService measurement, Handler handler) {
        this.component = component;
        this.measurement = measurement;
        this.handler = handler;
    }

    public final Handler scheduler() {
        return this.handler;
    }
}
