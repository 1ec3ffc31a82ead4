/*
 * The clock screensaver's deferred steps: code 0 hides the hint once it has faded out, code 1
 * places the time and date block at its first spot once the root is laid out.
 */
package app.core;

import android.view.View;

public final class ScreensaverAction implements Runnable {
    public final ClockScreensaver owner;
    public final int code;

    public ScreensaverAction(ClockScreensaver owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0) {
            owner.hintView.setVisibility(View.GONE);
        } else {
            owner.placeInfo(false);
        }
    }
}
