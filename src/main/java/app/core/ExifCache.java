/*
 * The shared slot that EXIF orientation parsing keeps its reusable state in; it starts empty.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ExifCache {
    public static final AtomicReference reference = new AtomicReference();

    private ExifCache() {
    }
}
