/*
 * The standby view's drawing surface: each draw hands the view's effect one frame, with the time
 * since the view started (in seconds) as the effect's clock, and, while the view is running,
 * schedules the next frame after the delay the effect asks for. With reduced motion the frame is
 * marked finished, so effects draw their still state.
 */
package app.core;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

public final class ContentCanvas extends View {
    public final StandbyView host;
    public final MotionState motion = new MotionState();
    public final RunnableTask drawRunnable;

    public ContentCanvas(StandbyView host) {
        super(host.getContext());
        this.host = host;
        this.drawRunnable = new RunnableTask(17, this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        StandbyView host = this.host;
        BaseRenderer effect = host.effect;
        if (effect == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        MotionState motion = this.motion;
        motion.startTime = now;
        motion.elapsedSeconds = (now - host.startTime) / 1000.0f;
        motion.ratio = 1.0f;
        motion.finished = host.reduceMotion;
        effect.drawFrame(canvas, motion);
        if (host.running) {
            removeCallbacks(this.drawRunnable);
            postDelayed(this.drawRunnable, effect.getNextFrameDelay(motion, host.reduceMotion ? 1000L : 16L));
        }
    }
}
