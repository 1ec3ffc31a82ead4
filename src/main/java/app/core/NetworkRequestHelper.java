/*
 * Log tag for building network requests from work constraints.
 */
package app.core;

public final class NetworkRequestHelper {
    public static final String TAG = "WM-NetworkRequestCompat";

    private NetworkRequestHelper() {
    }
}
