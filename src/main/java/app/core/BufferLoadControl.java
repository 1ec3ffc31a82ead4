/*
 * The player's buffering rule: media is loaded into the allocator until minBufferMs is buffered
 * and loading stops once maxBufferMs is reached. assertGreaterOrEqual checks one of the rule's
 * thresholds against another before the rule is built.
 */
package app.core;

public final class BufferLoadControl {
    public final BufferAllocator allocator;
    public final long minBufferUs;
    public final long maxBufferUs;

    public BufferLoadControl(BufferAllocator allocator, int minBufferMs, int maxBufferMs) {
        assertGreaterOrEqual(maxBufferMs, minBufferMs, "maxBufferMs", "minBufferMs");
        this.allocator = allocator;
        this.minBufferUs = minBufferMs * 1000L;
        this.maxBufferUs = maxBufferMs * 1000L;
    }

    public static void assertGreaterOrEqual(int value1, int value2, String name1, String name2) {
        if (value1 < value2) {
            throw new IllegalArgumentException(name1 + " cannot be less than " + name2);
        }
    }

    /** Whether loading should go on with bufferedDurationUs already buffered. */
    public final boolean shouldContinueLoading(long bufferedDurationUs) {
        return bufferedDurationUs < this.maxBufferUs;
    }
}
