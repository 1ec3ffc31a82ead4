/*
 * Scales a view up while it has focus and back to 1.0 when focus leaves, animating both axes
 * together. Mode 0 uses 1.06 over 140 ms, and modes 1 and 2 use 1.12 over 140 ms. Any other mode
 * uses 1.06 over 160 ms. Each focus change starts a new animation from the view's current scale.
 */
package app.core;

import android.view.View;

public final class FocusScaleListener2 implements View.OnFocusChangeListener {
    public final int mode;

    public FocusScaleListener2(int i) {
        this.mode = i;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        float f;
        switch (this.mode) {
            case 0:
                if (z) {
                    f = 1.06f;
                } else {
                    f = 1.0f;
                }
                view.animate().scaleX(f).scaleY(f).setDuration(140L).start();
                return;
            case 1:
                if (z) {
                    f = 1.12f;
                } else {
                    f = 1.0f;
                }
                view.animate().scaleX(f).scaleY(f).setDuration(140L).start();
                return;
            case 2:
                if (z) {
                    f = 1.12f;
                } else {
                    f = 1.0f;
                }
                view.animate().scaleX(f).scaleY(f).setDuration(140L).start();
                return;
            default:
                view.animate().scaleX(z ? 1.06f : 1.0f).scaleY(z ? 1.06f : 1.0f).setDuration(160L).start();
                return;
        }
    }
}
