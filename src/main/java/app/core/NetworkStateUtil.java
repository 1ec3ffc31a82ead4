/*
 * Takes a snapshot of the active network as a NetworkState of connected, validated, metered and
 * not-roaming flags, all read from the ConnectivityManager in one call.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public abstract class NetworkStateUtil {
    public static final String TAG = Logger4.truncateTag("NetworkStateTracker");

    public static final NetworkState getNetworkState(ConnectivityManager connectivityManager) {
        boolean isConnected;
        boolean isValidated = false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isNotRoaming = true;
        if (networkInfo == null || !networkInfo.isConnected()) {
            isConnected = false;
        } else {
            isConnected = true;
        }
        try {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                // isValidated becomes true only when the active network's capabilities exist and
                // report capability 16. A SecurityException while reading them is logged and
                // leaves it false instead of failing the call.
                if (networkCapabilities.hasCapability(16)) {
                    isValidated = true;
                }
            }
        } catch (SecurityException e) {
            Logger4.getInstance().logErrorWithThrowable(TAG, "Unable to validate active network", e);
        }
        boolean isActiveNetworkMetered = connectivityManager.isActiveNetworkMetered();
        // With no active NetworkInfo, the not-roaming flag is false, the same result as a roaming
        // network, and connected is already false.
        if (networkInfo == null || networkInfo.isRoaming()) {
            isNotRoaming = false;
        }
        return new NetworkState(isConnected, isValidated, isActiveNetworkMetered, isNotRoaming);
    }
}
