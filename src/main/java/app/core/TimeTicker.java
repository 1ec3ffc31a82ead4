/*
 * Keeps the home clock and date line current: bind writes the date line again from the cached
 * weather check (at most 30 minutes old), so it shows the current day next to the clock.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class TimeTicker {
    private TimeTicker() {
    }

    public static Object bind(View clock, View dateText) {
        if (dateText instanceof TextView) {
            Context context = dateText.getContext();
            ((TextView) dateText).setText(DockHomeFragment.buildDateLine(context, AppGridLoader.lastUpdated(context, 1800000L)));
        }
        clock.invalidate();
        return Unit.instance;
    }
}
