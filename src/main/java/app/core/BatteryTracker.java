/*
 * Holds only a log tag, passed through Logger4.truncateTag once at class load.
 */
package app.core;

public abstract class BatteryTracker {
    public static final String TAG = Logger4.truncateTag("BatteryChrgTracker");
}
