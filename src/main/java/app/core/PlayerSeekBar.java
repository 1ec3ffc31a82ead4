/*
 * The player's seek bar: a thin track with the played part in the accent colour and a thumb that
 * grows while the bar has focus. A live stream shows a full bar. Left and right keys on the
 * focused bar go to the seek key callback.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;

public final class PlayerSeekBar extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean live;
    public long position;
    public long duration;
    public SeekKeyCallback onSeekKey;

    public PlayerSeekBar(Context context, int accentColor) {
        super(context);
        trackPaint.setColor(0x4DFFFFFF);
        progressPaint.setColor(accentColor);
        setFocusable(true);
        setClickable(true);
        setMinimumHeight((int) (24 * context.getResources().getDisplayMetrics().density));
    }

    public void setLive(boolean live) {
        this.live = live;
        invalidate();
    }

    public void setPosition(long position, long duration) {
        this.position = position;
        this.duration = duration;
        invalidate();
    }

    public void setOnSeekKey(SeekKeyCallback callback) {
        this.onSeekKey = callback;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onSeekKey != null && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            onSeekKey.onSeekKey(event, keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float half = (isFocused() ? 3f : 2f) * density;
        canvas.drawRect(left, centerY - half, right, centerY + half, trackPaint);
        float fraction = live ? 1f : duration > 0L ? Math.min(1f, Math.max(0f, position / (float) duration)) : 0f;
        float x = left + (right - left) * fraction;
        canvas.drawRect(left, centerY - half, x, centerY + half, progressPaint);
        if (!live) {
            canvas.drawCircle(x, centerY, (isFocused() ? 8f : 5f) * density, progressPaint);
        }
    }
}
