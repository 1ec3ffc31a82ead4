/*
 * Told the outcome of a client's connection attempt, so the connection manager can act on it on
 * its own thread.
 */
package app.core;

public interface ConnectionReportCallback {
    void onReportResult(ConnectionOutcome outcome);
}
