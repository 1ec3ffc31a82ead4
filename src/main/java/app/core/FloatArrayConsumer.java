/*
 * Callback that fills a caller-supplied float array for a given long value and can be reset.
 */
package app.core;

public interface FloatArrayConsumer {
    void fill(long j, float[] fArr);

    void reset();
}
