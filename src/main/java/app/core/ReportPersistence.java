/*
 * Where the crash reporter keeps its reports: the FileStore's folders. deleteFiles removes the
 * given files, ignoring any that cannot be deleted.
 */
package app.core;

import java.io.File;
import java.util.List;

public final class ReportPersistence {
    public final FileStore fileStore;

    public ReportPersistence(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }
}
