/*
 * Time source with fixed answers: the deadline is always -1, the delay is 0 for any input, and the
 * priority is Integer.MIN_VALUE + 1.
 */
package app.core;

public final class DefaultTimeSource extends TimeBase implements TimeSource {
    public DefaultTimeSource(long restDuration) {
        super(restDuration);
    }

    @Override
    public final long getDeadline() {
        return -1L;
    }

    @Override
    public final long getDelay(long value) {
        return 0L;
    }

    @Override
    public final int getPriority() {
        return -2147483647;
    }
}
