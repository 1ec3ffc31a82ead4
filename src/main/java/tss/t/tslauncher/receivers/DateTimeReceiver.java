/*
 * Refreshes up to three optional TextViews each time a broadcast arrives: the clock text, the
 * current date and a lunar date taken from the TSAppTV application instance. The view fields are
 * public and assigned by the owner, and any that are null are skipped.
 */
package tss.t.tslauncher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.core.AppHelpers2;
import app.core.HomeSettings;

import tss.t.tslauncher.TSAppTV;

public final class DateTimeReceiver extends BroadcastReceiver {

    public TextView dateView;
    public TextView instanceInfoView;
    public TextView timeView;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.timeView != null) {
            HomeSettings companion = HomeSettings.INSTANCE;
            Context context2 = this.timeView.getContext();
            // The clock format is resolved from the time view's own context.
            this.timeView.setText(HomeSettings.formatClockTime(context2));
        }
        if (this.dateView != null) {
            this.dateView.setText(HomeSettings.formatCurrentDate());
        }
        if (this.instanceInfoView != null) {
            HomeSettings companion3 = HomeSettings.INSTANCE;
            TSAppTV.Companion companion4 = TSAppTV.Companion;
            TSAppTV companion5 = TSAppTV.instance;
            // If TSAppTV.instance has not been set yet, throwUninitializedProperty throws, and the
            // following throw null keeps the branch from falling through.
            if (companion5 == null) {
                AppHelpers2.throwUninitializedProperty("instance");
                throw null;
            } else {
                String lunar = HomeSettings.getLunarDate(companion5);
                this.instanceInfoView.setText(lunar);
            }
        }
    }
}
