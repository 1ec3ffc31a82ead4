/*
 * A button of the phone home list's notice card: action 1 opens the home settings to set this
 * launcher as default, action 2 opens the app's store page, to install it on the TV.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ActionButtonListener implements View.OnClickListener {
    public final AccountSearchController controller;
    public final int action;

    public ActionButtonListener(AccountSearchController controller, int action) {
        this.controller = controller;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 1) {
            controller.openSettings();
            return;
        }
        try {
            controller.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + controller.activity.getPackageName())));
        } catch (Throwable ignored) {
            // No store app on the device.
        }
    }
}
