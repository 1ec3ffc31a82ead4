/*
 * Told of each analytics event that the measurement service reports: its time, parameters, origin
 * and name, in that order as EventHandlerStub passes them.
 */
package app.core;

import android.os.Bundle;

public interface ServiceEventHandler {
    void onEvent(long timestamp, Bundle params, String origin, String name);
}
