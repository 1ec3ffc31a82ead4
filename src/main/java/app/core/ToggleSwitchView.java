/*
 * A switch drawn by the launcher whose thumb moves with animationProgress; only invalidateRect,
 * the thumb's track, is redrawn while it animates.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class ToggleSwitchView extends View {
    public Float animationProgress;
    public final Rect invalidateRect = new Rect();

    public ToggleSwitchView(Context context) {
        super(context);
    }
}
