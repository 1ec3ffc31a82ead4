/*
 * The assistant's microphone button: a round orb filled with the status colour of the current
 * voice state, with a white ring while it has focus. palette holds the listening and speaking
 * colours that the panel and the wave view share.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class VoiceOrbView extends View {
    public static final int[] palette = {0xFF4285F4, 0xFFEA4335, 0xFFFBBC05, 0xFF34A853};

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private VoiceState mode = VoiceState.IDLE;
    /** Voice level in [0, 1]; the orb swells with it. */
    private float level;

    public VoiceOrbView(Context context) {
        super(context);
        setFocusable(true);
        setClickable(true);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(0xFFFFFFFF);
        ring.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public final VoiceState getMode() {
        return mode;
    }

    public final void setMode(VoiceState mode) {
        this.mode = mode;
        invalidate();
    }

    public final void setLevel(float level) {
        this.level = level;
        invalidate();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = (Math.min(cx, cy) - ring.getStrokeWidth()) * (0.85f + 0.15f * level);
        fill.setColor(ModeColors.of(mode)[3]);
        canvas.drawCircle(cx, cy, radius, fill);
        if (isFocused()) {
            canvas.drawCircle(cx, cy, radius, ring);
        }
    }
}
