/*
 * Small helpers of the task queues, the process details and the coverflow: the process name read
 * from /proc, a queue's fine-level log line, and an item's placement weight.
 */
package app.core;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;

public final class IoUtil {
    private IoUtil() {
    }

    /** Reads exactly count bytes, or returns null when the stream ends first. */
    public static byte[] readBytes(InputStream in, int count) throws IOException {
        byte[] bytes = new byte[count];
        int read = 0;
        while (read < count) {
            int n = in.read(bytes, read, count - read);
            if (n < 0) {
                return null;
            }
            read += n;
        }
        return bytes;
    }

    /**
     * The name this process was started under, from /proc/self/cmdline up to its first NUL, or
     * null when it cannot be read or is empty.
     */
    public static String readProcessName() {
        byte[] buffer = new byte[256];
        int length = 0;
        try (InputStream in = new FileInputStream("/proc/self/cmdline")) {
            int read;
            while (length < buffer.length && (read = in.read(buffer, length, buffer.length - length)) > 0) {
                length += read;
            }
        } catch (IOException e) {
            return null;
        }
        int end = 0;
        while (end < length && buffer[end] != 0) {
            end++;
        }
        return end == 0 ? null : new String(buffer, 0, end).trim();
    }

    /** Logs "queue message: task" at FINE, the message padded to 22 characters. */
    public static void log(ScheduledTask task, CallTask queue, String message) {
        TaskScheduler.LOGGER.log(Level.FINE, queue.name + ' ' + String.format("%-22s", message) + ": " + task);
    }

    /**
     * Half the width that item index gains from its scale, for a base width of factor: how far it
     * pushes its neighbours aside. A scale of 1 gives 0.
     */
    public static float weightAt(float factor, float[] scales, int index) {
        return (scales[index] - 1f) * factor / 2f;
    }
}
