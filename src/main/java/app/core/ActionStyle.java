/*
 * How a round action button of the home top bar looks: its size in dp, its fill colour and the
 * colour of its icon or word. apply makes a view such a button, focusable with the launcher's
 * focus effect.
 */
package app.core;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

public final class ActionStyle {
    public final int sizeDp;
    public final int background;
    public final int foreground;

    public ActionStyle(int sizeDp, int background, int foreground) {
        this.sizeDp = sizeDp;
        this.background = background;
        this.foreground = foreground;
    }

    public final void apply(View view) {
        int size = Math.round(sizeDp * view.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setMinimumWidth(size);
        view.setMinimumHeight(size);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(background);
        view.setBackground(circle);
        view.setFocusable(true);
        view.setClickable(true);
        // Mask 108: default glow colour, 1.1 scale, clipped outline that follows shape changes.
        FocusScaler.applyWithDefaults(view, sizeDp / 2.0f, 0, 0.0f, false, false, 108);
    }
}
