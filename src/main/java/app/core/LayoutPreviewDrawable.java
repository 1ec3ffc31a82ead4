/*
 * The layout picker's preview of a classic home mode: a placeholder, the theme's background with
 * one solid rounded card whose hue is the mode's own, so that the modes' previews tell apart.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class LayoutPreviewDrawable extends Drawable {
    public final DesktopScreenId mode;
    public final TsTheme theme;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cardColor;
    private int alpha = 255;

    public LayoutPreviewDrawable(DesktopScreenId mode, TsTheme theme) {
        this.mode = mode;
        this.theme = theme;
        // Spreads the modes evenly round the colour wheel by ordinal: with four modes, ordinal 1
        // gives 360 × 1 / 4 = 90 degrees; the float factor comes first, so the division is not
        // integer.
        float hue = 360.0f * mode.ordinal() / DesktopScreenId.values().length;
        this.cardColor = Color.HSVToColor(new float[]{hue, 0.55f, 0.85f});
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(theme.backgroundStart);
        // setColor has just reset the paint's alpha to the colour's own, so it is scaled here by
        // the drawable's alpha: a colour at 255 drawn with setAlpha(128) paints at 255 × 128 / 255
        // = 128.
        paint.setAlpha(Color.alpha(theme.backgroundStart) * alpha / 255);
        canvas.drawRect(bounds, paint);
        paint.setColor(cardColor);
        paint.setAlpha(Color.alpha(cardColor) * alpha / 255);
        // The inset is a fifth of the shorter side, so bounds of 200 × 100 give 20 px margins and
        // corner radii of 10.
        float inset = Math.min(bounds.width(), bounds.height()) * 0.2f;
        RectF card = new RectF(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        canvas.drawRoundRect(card, inset / 2, inset / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Kept in its own field because draw sets the paint's alpha again for each colour,
        // overwriting what is set on paint here.
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
