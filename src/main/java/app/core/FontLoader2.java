/*
 * Applies a loaded typeface to a TextPaint, keeping the paint's fake bold and skew for the style
 * the typeface lacks.
 */
package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public class FontLoader2 {
    public void loadFont(Context context, TextPaint paint, Typeface typeface) {
        Typeface old = paint.getTypeface();
        int wanted = old != null ? old.getStyle() : Typeface.NORMAL;
        int missing = wanted & ~typeface.getStyle();
        paint.setFakeBoldText((missing & Typeface.BOLD) != 0);
        paint.setTextSkewX((missing & Typeface.ITALIC) != 0 ? -0.25f : 0.0f);
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
