/*
 * One coverflow frame: each item's scale and horizontal offset, by list position, and the spans
 * the cover drawable gets at its start and end edges.
 */
package app.core;

public final class FrameState {
    public final float[] scales;
    public final float[] offsets;
    public final float spanStart;
    public final float spanEnd;

    public FrameState(float[] scales, float[] offsets, float spanStart, float spanEnd) {
        this.scales = scales;
        this.offsets = offsets;
        this.spanStart = spanStart;
        this.spanEnd = spanEnd;
    }
}
