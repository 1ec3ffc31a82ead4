/*
 * The server control of a low-latency HLS media playlist: how far back segments may be skipped
 * (startMillis, unset as -9223372036854775807), whether date ranges may be skipped too
 * (isActive), and whether the server can hold a reload until a given segment (isRepeating).
 */
package app.core;

public final class ServerControl {
    public final long startMillis;
    public final boolean isActive;
    public final boolean isRepeating;

    public ServerControl(long startMillis, boolean isActive, boolean isRepeating) {
        this.startMillis = startMillis;
        this.isActive = isActive;
        this.isRepeating = isRepeating;
    }
}
