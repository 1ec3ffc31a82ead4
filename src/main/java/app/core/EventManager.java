/*
 * Answers the measurement service's flag queries: dispatch sends the flag to the callback as a
 * bundle under "r".
 */
package app.core;

import android.os.Bundle;

public final class EventManager {
    public void dispatch(MeasurementCallback callback, boolean value) {
        Bundle result = new Bundle();
        result.putBoolean("r", value);
        callback.send(result);
    }
}
