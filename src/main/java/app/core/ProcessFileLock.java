/*
 * A lock held across processes through a lock file in the app's files directory, so two
 * processes of the app never change the stored installation at once. acquire gives null when the
 * file cannot be locked.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public final class ProcessFileLock {
    public static final String LOCK_FILE = "generatefid.lock";

    public final FileChannel channel;
    public final FileLock lock;

    public ProcessFileLock(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    public static ProcessFileLock acquire(Context context) {
        FileChannel channel = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), LOCK_FILE), "rw").getChannel();
            return new ProcessFileLock(channel, channel.lock());
        } catch (IOException | Error e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                    // Nothing more to release.
                }
            }
            return null;
        }
    }

    public final void release() {
        try {
            lock.release();
            channel.close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }
}
