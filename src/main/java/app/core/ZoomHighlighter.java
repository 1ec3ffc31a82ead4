/*
 * Grows a row item while it has focus. mode picks how much: 0 not at all, 1 small, 2 medium, 3
 * large and 4 extra small.
 */
package app.core;

import android.view.View;

public final class ZoomHighlighter {
    public static final float[] SCALES = {1.0f, 1.04f, 1.06f, 1.1f, 1.02f};
    public static final long DURATION_MS = 150L;

    public int mode;

    public final void onItemFocused(View view, boolean hasFocus) {
        float scale = hasFocus ? SCALES[mode] : 1.0f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION_MS).start();
    }
}
