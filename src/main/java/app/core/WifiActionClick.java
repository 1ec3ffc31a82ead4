/*
 * Click on the Wi-Fi status row. Code 0 (no permission yet) asks the home screen for the missing
 * permissions; the other codes (Wi-Fi settings, recheck, connect, the row itself) open the
 * system's Wi-Fi settings.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import tss.t.tslauncher.ui.main.MainActivity;

public final class WifiActionClick implements View.OnClickListener {
    public final RowPresenter presenter;
    public final int code;

    public WifiActionClick(RowPresenter presenter, int code) {
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        if (code == 0) {
            // The row's views carry the home fragment's wrapped contexts, over the activity.
            while (!(context instanceof MainActivity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
            if (context instanceof MainActivity) {
                ((MainActivity) context).requestMissingPermissions();
            }
            return;
        }
        try {
            context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Log.w("WifiActionClick", "No Wi-Fi settings screen", e);
        }
    }
}
