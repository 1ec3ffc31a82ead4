/*
 * A part of the measurement service: it keeps the service it belongs to and the host that runs
 * its work, and refuses to be used before it has been initialized (checkState, and checkReady
 * before it hands work on).
 */
package app.core;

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
}
