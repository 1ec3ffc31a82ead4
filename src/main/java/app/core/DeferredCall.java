/*
 * A Runnable for small jobs picked by kind. Kind 9 is an analytics event that ServiceAdapter.logEvent
 * posted on the measurement record's scheduler: it is logged there, at the time it runs, with the
 * app as its origin.
 */
package app.core;

import android.os.Bundle;

public final class DeferredCall implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DeferredCall(Object owner, Object first, Object second, Object third, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
            default: {
                ServiceAdapter adapter = (ServiceAdapter) this.owner;
                String eventName = (String) this.second;
                Bundle bundle = (Bundle) this.third;
                MeasurementService measurement = ((ComponentRecord) adapter.delegate).measurement;
                ClientHolder clientHolder = measurement.client;
                MeasurementService.checkClientStarted(clientHolder);
                clientHolder.logEvent(System.currentTimeMillis(), bundle, "app", eventName);
                return;
            }
        }
    }
}
