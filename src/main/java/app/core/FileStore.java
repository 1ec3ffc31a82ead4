/*
 * The crash reporter's folders under the app's files folder: the root, which also holds the marker
 * files and the cached settings, and the folders of queued reports, priority reports and native
 * crash reports. Each folder is made when the store is built.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FileStore {
    public final File rootDir;
    public final File filesDir;
    public final File reportsDir;
    public final File priorityReportsDir;
    public final File nativeReportsDir;

    public FileStore(Context context) {
        rootDir = folder(new File(context.getFilesDir(), ".crashlytics"));
        filesDir = rootDir;
        reportsDir = folder(new File(rootDir, "reports"));
        priorityReportsDir = folder(new File(rootDir, "priority-reports"));
        nativeReportsDir = folder(new File(rootDir, "native-reports"));
    }

    private static File folder(File dir) {
        dir.mkdirs();
        return dir;
    }

    /** The files of a listing; a failed listing (null) gives an empty list. */
    public static List<File> safeList(File[] files) {
        return files == null ? Collections.emptyList() : Arrays.asList(files);
    }
}
