/*
 * A position in microseconds that is built up and then read: extractors set it to where the next
 * read must start, and a media item's clipping builder turns it into a TimestampUs.
 */
package app.core;

public final class MemoryInfo {
    public long value;

    public final TimestampUs build() {
        return new TimestampUs(this);
    }
}
