/*
 * The app's log. Every line goes to logcat; while developer mode is on it is also appended, with
 * its time and level, to logs/current.log in the app's files, which a single background thread
 * rotates into previous.log past 256 KiB (the logs that diagnostics reports send). directory (also
 * read as logDirectory and logFile) is that logs folder, or null when the class was loaded before
 * the application existed.
 * Also here: a few toString and hashCode steps of value classes, and the sign of a layout
 * direction (1 toward the start gives -1, toward the end 1).
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tss.t.tscore.TSApplication;

public final class Logger2 {
    public static final File directory;
    public static final File logDirectory;
    public static final File logFile;
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    static {
        TSApplication application = TSApplication.instance;
        directory = application != null ? new File(application.getFilesDir(), "logs") : null;
        logDirectory = directory;
        logFile = directory;
    }

    private Logger2() {
    }

    public static void log(String tag, String message) {
        write('I', tag, message, null);
    }

    public static void log(String tag, String message, Throwable error) {
        write('I', tag, message, error);
    }

    /** An uncaught failure, logged with its stack. */
    public static void log(Throwable error) {
        write('E', "Crash", "uncaught exception", error);
    }

    public static void info(String tag, String message) {
        write('I', tag, message, null);
    }

    public static void debug(String tag, String message) {
        write('D', tag, message, null);
    }

    public static void error(String tag, String message, Throwable error) {
        write('E', tag, message, error);
    }

    public static void logWithError(String tag, String message, Throwable error) {
        write('W', tag, message, error);
    }

    public static void write(String tag, String message, Throwable error) {
        write('I', tag, message, error);
    }

    private static void write(char level, String tag, String message, Throwable error) {
        switch (level) {
            case 'E':
                Log.e(tag, message, error);
                break;
            case 'W':
                Log.w(tag, message, error);
                break;
            case 'D':
                Log.d(tag, message, error);
                break;
            default:
                Log.i(tag, message, error);
                break;
        }
        appendToFile(level, tag, message, error);
    }

    /** Appends the line to logs/current.log while developer mode is on, without logcat. */
    public static void appendToFile(char level, String tag, String message, Throwable error) {
        TSApplication application = TSApplication.instance;
        if (application == null || !application.getSharedPreferences("ts_devmode", Context.MODE_PRIVATE).getBoolean("enabled", false)) {
            return;
        }
        File dir = directory != null ? directory : new File(application.getFilesDir(), "logs");
        StringBuilder line = new StringBuilder();
        line.append(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()))
                .append(' ').append(level).append(' ').append(tag).append(": ").append(message).append('\n');
        if (error != null) {
            line.append(Log.getStackTraceString(error)).append('\n');
        }
        dir.mkdirs();
        writer.execute(new MultiTaskRunnable(12, dir, line.toString()));
    }

    /** -1 for the direction toward the start (1), 1 for the one toward the end. */
    public static int sign(int direction) {
        return direction == 1 ? -1 : 1;
    }

    public static String concat(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    /** Ends a toString: the value, then the closing text. */
    public static String appendAndFinish(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String describe(StringBuilder builder, int value, String end) {
        return appendAndFinish(builder, value, end);
    }

    /** (acc + hash of value, 0 for null) * factor: one field of a hashCode. */
    public static int combineHash(int acc, int factor, Object value) {
        return (acc + (value == null ? 0 : value.hashCode())) * factor;
    }
}
