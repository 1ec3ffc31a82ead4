/*
 * The spotlight's backdrop: the theme's background colour, the focused item's image over it, and a
 * fade from the image into the background colour at the bottom, so the rows below stay readable.
 * setImage(null) leaves the plain colour.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class BackgroundView extends View {
    public final int backgroundColor;
    public final Paint fadePaint = new Paint();
    public Drawable image;

    public BackgroundView(Context context, int backgroundColor) {
        super(context);
        this.backgroundColor = backgroundColor;
        setFocusable(false);
    }

    public final void setImage(Drawable drawable) {
        this.image = drawable;
        invalidate();
    }

    @Override
    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        int clear = backgroundColor & 0x00FFFFFF;
        fadePaint.setShader(new LinearGradient(0, height * 0.5F, 0, height, clear, backgroundColor, Shader.TileMode.CLAMP));
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        Drawable drawable = this.image;
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
            canvas.drawRect(0, 0, getWidth(), getHeight(), fadePaint);
        }
    }
}
