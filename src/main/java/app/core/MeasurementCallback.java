/*
 * Receives the answer of a measurement service call as a bundle.
 */
package app.core;

import android.os.Bundle;

public interface MeasurementCallback {
    void send(Bundle result);
}
