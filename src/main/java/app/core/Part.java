/*
 * A part of a segment that a low-latency HLS playlist lists after its last full segment; a
 * preload part is only announced and not yet available.
 */
package app.core;

public final class Part {
    public final boolean isPreload;

    public Part(boolean isPreload) {
        this.isPreload = isPreload;
    }
}
