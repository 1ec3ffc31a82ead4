/*
 * The work queued for one uncaught exception: the crash controller, when it happened, the error,
 * the thread it ended and where the reporter's settings come from.
 */
package app.core;

public final class UncaughtExceptionCall {
    public final Object controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;
    public final SettingsProvider settingsProvider;

    public UncaughtExceptionCall(Object controller, long timestamp, Throwable throwable, Thread thread, SettingsProvider settingsProvider) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }
}
