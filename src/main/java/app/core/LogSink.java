/*
 * The measurement log: one channel per kind of message, all under the FA tag. Errors and failed
 * database steps go to errorReporter; warnings to warningReporter, warnSecondary and mismatchLog;
 * the rest (debug, logger) is debug output, verbose output goes to verbose, verbosePrimary and
 * verboseSecondary, and info to info. error and warn are the error and warning channels under
 * their short names, warnPrimary a further warning channel; safeArg marks a value (an app id) as
 * fit to be logged.
 */
package app.core;

import android.util.Log;

public final class LogSink {
    public final ErrorReporter errorReporter = new ErrorReporter("FA", Log.ERROR);
    public final ErrorReporter warningReporter = new ErrorReporter("FA", Log.WARN);
    public final ErrorReporter warnSecondary = new ErrorReporter("FA", Log.WARN);
    public final ErrorReporter mismatchLog = new ErrorReporter("FA", Log.WARN);
    public final ErrorReporter debug = new ErrorReporter("FA", Log.DEBUG);
    public final ErrorReporter logger = new ErrorReporter("FA", Log.DEBUG);
    public final ErrorReporter error = errorReporter;
    public final ErrorReporter warn = warningReporter;
    public final ErrorReporter warnPrimary = new ErrorReporter("FA", Log.WARN);
    public final ErrorReporter verbose = new ErrorReporter("FA", Log.VERBOSE);
    public final ErrorReporter verbosePrimary = new ErrorReporter("FA", Log.VERBOSE);
    public final ErrorReporter verboseSecondary = new ErrorReporter("FA", Log.VERBOSE);
    public final ErrorReporter info = new ErrorReporter("FA", Log.INFO);

    public static Object safeArg(Object value) {
        return value;
    }
}
