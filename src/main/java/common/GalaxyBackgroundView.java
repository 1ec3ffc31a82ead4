/*
 * The animated layer over the galaxy wallpaper: stars that slowly twinkle while the view runs.
 * start and stop switch the animation; it redraws only while running and visible.
 */
package common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.util.Random;

/**
 * Draws 90 white dots at fixed fractional positions whose alpha follows a sine of time, each
 * offset by its own phase. start sets running and asks for a frame. Each onDraw asks for the next
 * frame only while running and shown, so stop just lets the chain end after the current frame.
 */
public final class GalaxyBackgroundView extends View {
    private static final int STARS = 90;
    private final float[] starX = new float[STARS];
    private final float[] starY = new float[STARS];
    private final float[] phase = new float[STARS];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public GalaxyBackgroundView(Context context) {
        super(context);
        // The fixed seed 7 gives the same layout on every construction; positions are fractions of
        // width and height, so stars scale with the view.
        Random random = new Random(7L);
        for (int i = 0; i < STARS; i++) {
            starX[i] = random.nextFloat();
            starY[i] = random.nextFloat();
            phase[i] = random.nextFloat() * 6.283f;
        }
        paint.setColor(0xFFFFFFFF);
    }

    public void start() {
        running = true;
        postInvalidateOnAnimation();
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float t = SystemClock.uptimeMillis() / 1000f;
        float radius = getResources().getDisplayMetrics().density;
        for (int i = 0; i < STARS; i++) {
            // Alpha stays between 0 and 180: sin 1 gives 180 and sin -1 gives 0, with one cycle
            // about every 6.28 s.
            paint.setAlpha((int) (90 + 90 * Math.sin(t + phase[i])));
            canvas.drawCircle(starX[i] * getWidth(), starY[i] * getHeight(), radius, paint);
        }
        if (running && isShown()) postInvalidateOnAnimation();
    }
}
