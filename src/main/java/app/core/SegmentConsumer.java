/*
 * Receives the chunks that AppUtils6.dispatchRange cuts from a timeline.
 */
package app.core;

public interface SegmentConsumer {
    void accept(SegmentChunk chunk);
}
