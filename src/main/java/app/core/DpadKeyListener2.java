/*
 * Key listener that picks its behaviour by mode. Returning true consumes the event; returning
 * false lets the view's normal key handling run.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Key listener for home rows: modes 0 and 1 open all apps on DPAD_DOWN,
 * any other mode handles the BACK key on release.
 */
public final class DpadKeyListener2 implements View.OnKeyListener {

    public final int mode;
    public final LinearLayout layout;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {

        switch (mode) {

            case 0:

                // Only the press of DPAD_DOWN acts; its release and all other keys pass through.
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN)
                    return false;

                WeatherWidgetFragment.openAllApps(this.layout.getContext());

                return true;

            case 1:

                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN)
                    return false;

                WeatherWidgetFragment.openAllApps(this.layout.getContext());

                return true;

            // BACK on release calls ArgChecker.onBack. BACK on press is consumed with no action,
            // so the press and release of one key give a single back action. Every other key
            // passes through.
            default:

                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {

                    if (keyCode != KeyEvent.KEYCODE_BACK)
                        return false;

                } else {
                    ArgChecker.onBack(this.layout);
                }

                return true;
        }
    }

    public DpadKeyListener2(DockHomeFragment homeFragment, LinearLayout linearLayout, int mode) {

        this.mode = mode;
        this.layout = linearLayout;

    }

    /**
     * Mode 2 selects the BACK branch.
     */
    public DpadKeyListener2(LinearLayout linearLayout) {

        this.mode = 2;
        this.layout = linearLayout;
    }
}
