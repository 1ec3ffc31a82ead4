/*
 * Stand-in for the measurement SDK's call that logs one analytics event (origin, name and
 * parameters). No measurement service runs here, so the event goes nowhere: run only notes it in
 * the debug log.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

public final class LogEventCall implements Runnable {
    public final MeasurementSdk sdk;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean fromApp;
    public final int kind;

    public LogEventCall(MeasurementSdk sdk, String origin, String name, Bundle params, boolean fromApp, int kind) {
        this.sdk = sdk;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("FA", "Event not sent, no measurement service: " + name);
    }
}
