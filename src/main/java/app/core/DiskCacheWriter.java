/*
 * Writes an object to a file using DecodeOptions and returns a boolean result.
 */
package app.core;

import java.io.File;

public interface DiskCacheWriter {
    boolean write(Object obj, File file, DecodeOptions decodeOptions);
}
