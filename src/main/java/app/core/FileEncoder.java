/*
 * Writes a loaded resource to a cache file: how it is stored (getEncodeStrategy) and the writing
 * itself (encode), false when it failed.
 */
package app.core;

import java.io.File;

public interface FileEncoder {
    int getEncodeStrategy(EncodeOptions options);

    boolean encode(Object data, File file, EncodeOptions options);
}
