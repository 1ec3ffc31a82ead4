/*
 * Accepts the finished cached images of a cache folder, the ".png" and ".jpg" files; the ".tmp"
 * files still being written are left out.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;

public final class CachedFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        return file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg"));
    }
}
