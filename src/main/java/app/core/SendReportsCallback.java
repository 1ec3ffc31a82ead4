/*
 * Waits for the app settings at start and then has controller send the cached crash reports.
 */
package app.core;

public final class SendReportsCallback {
    public final Object controller;

    public SendReportsCallback(Object controller) {
        this.controller = controller;
    }
}
