/*
 * Ends a scrolling column with empty space half a screen tall, so that its last row can still be
 * scrolled up to where focused rows are kept.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class OverscanFill {
    private OverscanFill() {
    }

    public static void attach(LinearLayout column) {
        int height = column.getResources().getDisplayMetrics().heightPixels / 2;
        column.addView(new View(column.getContext()),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
