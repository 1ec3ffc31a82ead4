/*
 * Clicks on the phone layout's header, chosen by kind: 0 opens the settings, 3 the account chip,
 * which opens the account dialog and starts a sign-in when nobody is signed in.
 */
package common;

import android.view.View;

import app.core.AccountSearchController;

public final class PhoneClickListener implements View.OnClickListener {
    public final AccountSearchController controller;
    public final int kind;

    public PhoneClickListener(AccountSearchController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            controller.openSettings();
        } else if (kind == 3) {
            controller.accountProvider.showAccountDialog(!controller.accountProvider.isSignedIn());
        }
    }
}
