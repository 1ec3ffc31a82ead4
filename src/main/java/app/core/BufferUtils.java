/*
 * Scratch space of the byte-buffer copies: BUFFER_REF keeps one spare byte array that a copy may
 * take and give back, so consecutive copies reuse it instead of allocating.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class BufferUtils {
    public static final AtomicReference BUFFER_REF = new AtomicReference();

    private BufferUtils() {
    }
}
