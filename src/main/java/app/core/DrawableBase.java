/*
 * A spinner item drawn as one shape in one colour: the colour is the drawable's value (white at
 * first), and its alpha is scaled by the drawable's own alpha when painting. Subclasses draw the
 * shape with the paint they are handed.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class DrawableBase extends PropertyDrawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int color = 0xFFFFFFFF;

    public abstract void draw(Canvas canvas, Paint paint);

    @Override
    public void drawContent(Canvas canvas) {
        int alpha = this.alpha;
        // alpha + (alpha >> 7) maps 255 to 256, so a full alpha keeps the colour's own alpha.
        int useAlpha = (this.color >>> 24) * (alpha + (alpha >> 7)) >> 8;
        this.paint.setColor((this.color & 0x00FFFFFF) | (useAlpha << 24));
        draw(canvas, this.paint);
    }

    @Override
    public void setValue(int value) {
        this.color = value;
    }

    @Override
    public int getValue() {
        return this.color;
    }
}
