/*
 * The track selector's view of the device that audio tracks are checked against: whether it is a
 * TV, where multichannel audio goes to the receiver and is never down-mixed.
 */
package app.core;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public final class SubmitTarget {
    public final boolean deviceIsTv;

    public SubmitTarget(Context context) {
        UiModeManager uiModeManager = context == null ? null : (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        this.deviceIsTv = uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
