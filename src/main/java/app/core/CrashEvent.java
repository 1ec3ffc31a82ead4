/*
 * One event of a crash report session: when it happened (timestamp), its type, and the app,
 * device, log and rollouts parts recorded with it. SessionEventEncoder writes it.
 */
package app.core;

public final class CrashEvent extends DataRecord {
    public final long timestamp;
    public final String type;
    public final Object app;
    public final Object device;
    public final Object log;
    public final Object rollouts;

    public CrashEvent(long timestamp, String type, Object app, Object device, Object log, Object rollouts) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
        this.rollouts = rollouts;
    }
}
