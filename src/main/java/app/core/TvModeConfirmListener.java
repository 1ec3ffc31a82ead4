/*
 * Reacts to a switch being turned on by recording the device as a TV and restarting the app from a
 * fresh process. Turning the switch off does nothing.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.widget.CompoundButton;

import tss.t.tslauncher.ui.main.MainActivity;

public final class TvModeConfirmListener implements CompoundButton.OnCheckedChangeListener {
    public final Dialog dialog;
    public final AccountSearchController host;

    public TvModeConfirmListener(Dialog dialog, AccountSearchController accountSearchController) {
        this.dialog = dialog;
        this.host = accountSearchController;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.dialog.dismiss();
            MainActivity mainActivity = this.host.activity;
            // commit writes synchronously, so the flag is stored before the process is killed
            // below; an asynchronous write could be lost.
            mainActivity.getApplicationContext().getSharedPreferences("phone_home", 0).edit().putBoolean("device_is_tv", true).commit();
            mainActivity.startActivity(new Intent(mainActivity, MainActivity.class).addFlags(268468224));
            mainActivity.finishAffinity();
            // Killing the current process after finishAffinity means no in-memory state from this
            // process carries over to the relaunched MainActivity.
            Process.killProcess(Process.myPid());
        }
    }
}
