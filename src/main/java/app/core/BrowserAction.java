/*
 * Runnable that does one of four browser screen tasks chosen by an action code. 0 loads ad-block
 * hosts using the application context, 1 refreshes the shield state, 2 focuses the address view,
 * and any other value fades out the key hint.
 */
package app.core;

import android.view.View;

import tss.t.tslauncher.browser.BrowserActivity;

public final class BrowserAction implements Runnable {
    public final int action;
    public final BrowserActivity browser;

    public BrowserAction(BrowserActivity browserActivity, int i) {
        this.action = i;
        this.browser = browserActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = BrowserActivity.NO_FLAGS;
        switch (this.action) {
            case 0:
                AdBlocker.INSTANCE.loadHostsIfNeeded(this.browser.getApplicationContext());
                return;
            case 1:
                this.browser.updateShieldState();
                return;
            case 2:
                View view = this.browser.address;
                if (view == null) {
                    // A null view goes to throwUninitialized, and the throw after it means this
                    // branch never reaches requestFocus.
                    AppHelpers2.throwUninitialized("address");
                    throw null;
                }
                view.requestFocus();
                return;
            default:
                View view2 = this.browser.keyHint;
                if (view2 == null) {
                    AppHelpers2.throwUninitialized("keyHint");
                    throw null;
                }
                // Fades to full transparency over 400 ms; the view stays in the layout.
                view2.animate().alpha(0.0f).setDuration(400L).start();
                return;
        }
    }
}
