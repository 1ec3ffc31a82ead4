/*
 * One Play services API's connection as ApiConnectionManager keeps it by key: the manager whose
 * handler thread it runs on, the API's client, and the last failure handed to it. No Play
 * services run here (ServiceClient never connects), so a failure is only recorded.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

public final class ApiConnection {
    public final ApiConnectionManager manager;
    public final ServiceClient client;
    public ConnectionResult lastFailure;

    public ApiConnection(ApiConnectionManager manager, ServiceClient client) {
        this.manager = manager;
        this.client = client;
    }

    public void onConnectionFailed(ConnectionResult result, Exception cause) {
        this.lastFailure = result;
    }
}
