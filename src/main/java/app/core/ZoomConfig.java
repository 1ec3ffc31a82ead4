/*
 * The range of a row item's focus zoom: min and max, in percent of its size.
 */
package app.core;

public final class ZoomConfig {
    public final int kind;
    public float min;
    public float max;

    public ZoomConfig(int kind) {
        this.kind = kind;
    }
}
