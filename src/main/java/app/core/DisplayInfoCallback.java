/*
 * Forwards telephony display-info changes to a ConnectivityController as a network type code.
 * Override types 3, 4 and 5 report 10, and every other value reports 5.
 */
package app.core;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final ConnectivityController callback;

    public DisplayInfoCallback(ConnectivityController connectivityController) {
        this.callback = connectivityController;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        boolean isOverridden = overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5;
        this.callback.onNetworkTypeChanged(isOverridden ? 10 : 5);
    }
}
