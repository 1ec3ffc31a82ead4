/*
 * A soft glowing dot that fills its parent: a radial glow centred at the given percentages of the
 * view's width and height, fading out at a third of the shorter side.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.View;

public final class DotView extends View {
    public final int xPercent;
    public final int yPercent;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotView(Context context, int xPercent, int yPercent) {
        super(context);
        this.xPercent = xPercent;
        this.yPercent = yPercent;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        float radius = Math.max(1, Math.min(width, height) / 3f);
        paint.setShader(new RadialGradient(width * xPercent / 100f, height * yPercent / 100f, radius,
                0x664FC3F7, 0x004FC3F7, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
