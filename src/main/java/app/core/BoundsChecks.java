/*
 * Checks shared by the byte streams, the UTF-8 decoder and the work specs: an offset and count
 * against a size, a UTF-8 continuation byte, and a work spec's id with its generation.
 */
package app.core;

public final class BoundsChecks {
    private BoundsChecks() {
    }

    /**
     * Throws ArrayIndexOutOfBoundsException unless offset and byteCount are not negative and the
     * range offset..offset+byteCount lies within size.
     */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /** True unless b is a UTF-8 continuation byte, 10xxxxxx (-128 to -65 as a signed byte). */
    public static boolean isNotTrailingByte(byte b) {
        return b > -65;
    }

    /** The spec's id with its generation. */
    public static ListenerPayload toPayload(WorkSpec2 spec) {
        return new ListenerPayload(spec.id, spec.generation);
    }

    /** The same as toPayload. */
    public static ListenerPayload payloadOf(WorkSpec2 spec) {
        return toPayload(spec);
    }
}
