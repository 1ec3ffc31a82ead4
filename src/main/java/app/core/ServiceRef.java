/*
 * A part of the measurement service: it keeps the service it belongs to and the host that runs
 * its work, and refuses to be used before it has been initialized (checkState, and checkReady
 * before it hands work on).
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ServiceRef {
    public final Object service;
    public Object host;
    public boolean initialized;

    public ServiceRef(Object service) {
        this.service = service;
    }

    public final void checkState() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void checkReady() {
        checkState();
    }

    /**
     * Answers a service call for an app (ServiceCall): the trigger URIs that the service holds for
     * it beyond the sources the caller's extras name as registered. The ad measurement service
     * isn't rebuilt here and makes no triggers, so the list is always empty.
     */
    public final List process(Bundle extras, MeasurementBundle app) {
        return new ArrayList();
    }
}
