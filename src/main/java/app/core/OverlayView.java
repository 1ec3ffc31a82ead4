/*
 * A view that paints one colour over itself, as a row's dimming overlay; a colour of 0 paints
 * nothing.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class OverlayView extends View {
    public int overlayColor;

    public OverlayView(Context context) {
        super(context);
    }

    public final void setOverlayColor(int color) {
        this.overlayColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.overlayColor != 0) {
            canvas.drawColor(this.overlayColor);
        }
    }
}
