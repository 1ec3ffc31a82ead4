/*
 * A byte range of a media resource: the address it is resolved against (null for the
 * representation's own base address), the first byte and the length in bytes, -1 when the range
 * runs to the end.
 */
package app.core;

public final class TimeZone2 {
    public final String referenceUri;
    public final long start;
    public final long length;

    public TimeZone2(String referenceUri, long start, long length) {
        this.referenceUri = referenceUri;
        this.start = start;
        this.length = length;
    }
}
