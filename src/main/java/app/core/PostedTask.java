/*
 * Work posted to the main thread, chosen by kind. Kind 6 places a weather widget's tooltip once
 * its anchor view has been laid out. Kind 15 hides the pairing code overlay after the last client
 * waiting to pair has gone.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

public final class PostedTask implements Runnable {
    public final int kind;
    public final View anchor;
    public final TextView tooltip;
    public final WeatherWidgetFragment fragment;

    public PostedTask(int kind) {
        this(null, null, null, kind);
    }

    public PostedTask(View anchor, TextView tooltip, WeatherWidgetFragment fragment, int kind) {
        this.kind = kind;
        this.anchor = anchor;
        this.tooltip = tooltip;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 6:
                WeatherWidgetFragment.showTooltip(this.anchor, this.tooltip, this.fragment);
                return;
            default:
                Overlay overlay = Overlay.instance;
                if (overlay != null) {
                    overlay.hidePairing();
                }
        }
    }
}
