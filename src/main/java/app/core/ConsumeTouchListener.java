/*
 * Marks every touch as handled, so the view it is attached to consumes all touch events.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
