/*
 * The app's entry to crash reporting: custom keys and non-fatal errors go through its controller.
 */
package app.core;

public final class CrashReporter {
    public final CrashController controller;

    public CrashReporter(CrashController controller) {
        this.controller = controller;
    }
}
