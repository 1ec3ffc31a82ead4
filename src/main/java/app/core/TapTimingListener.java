/*
 * On events whose action is 1, clears the toggle's armed flag if the last tap was over 300 ms ago
 * or the clock went backwards. It then calls onTap, re-arms the flag and records the time, so
 * onTap sees armed only on a quick repeat tap. It returns false so the view still receives the
 * event.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

public final class TapTimingListener implements android.view.View.OnTouchListener {
    public final Toggle toggle;

    public TapTimingListener(Toggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == 1) {
            long now = System.currentTimeMillis();
            Toggle t = this.toggle;
            long diff = now - t.lastTapTime;
            if (diff < 0 || diff > 300) {
                t.armed = false;
            }
            t.onTap();
            t.armed = true;
            t.lastTapTime = System.currentTimeMillis();
        }
        return false;
    }
}
