/*
 * The kids screen's status widget: the time over the status line (date, lunar date), in a box of
 * the given size in dp. bind fills the status line and gives the binding that the screen keeps to
 * find the widget's focusable view.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

public final class StatusWidgetView extends FrameLayout {
    public final int style;
    public final TextClock clock;
    public final TextView statusLine;

    public StatusWidgetView(Context context, int style, int widthDp, int heightDp) {
        super(context);
        this.style = style;
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (widthDp * density));
        setMinimumHeight((int) (heightDp * density));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        clock = new TextClock(context);
        clock.setTextColor(-1);
        clock.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
        column.addView(clock);
        statusLine = new TextView(context);
        statusLine.setTextColor(0xCCFFFFFF);
        statusLine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        statusLine.setMaxLines(1);
        column.addView(statusLine);
        addView(column, new FrameLayout.LayoutParams(-1, -1, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** Fills the status line for the widget's owner and gives the widget's binding. */
    public static WidgetBinding bind(StatusWidgetView widget, Object owner) {
        String line = KidsHomeFragment.buildStatusLine(widget.getContext(), null);
        // The line starts with its " · " separator, which a line of its own does not need.
        widget.statusLine.setText(line.startsWith(" \u00b7 ") ? line.substring(3) : line);
        return new WidgetBinding(widget);
    }
}
