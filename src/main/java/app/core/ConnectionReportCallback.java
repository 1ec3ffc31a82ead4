/*
 * Told the outcome of a client's connection attempt, so the connection manager can act on it on
 * its own thread.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionReportCallback {
    void onReportResult(ConnectionResult outcome);
}
