/*
 * Sets or clears two system-UI visibility bits on a window's decor view; the enabling paths also
 * change window flags, but the disabling paths leave them alone.
 */
package app.core;

import android.view.View;
import android.view.Window;

public final class WindowSystemUiController extends ConfigFactory {
    public final Window window;

    public WindowSystemUiController(Window window, LockObject lockObject) {
        this.window = window;
    }

    @Override
    public final void setFullScreen(boolean enabled) {
        // Enabling clears one window flag, adds Integer.MIN_VALUE, then ORs 16 into the visibility
        // bits; disabling clears only that 16.
        if (enabled) {
            Window window = this.window;
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            return;
        }
        clearSystemUiFlags(16);
    }

    @Override
    public final void setLightStatusBar(boolean enabled) {
        if (enabled) {
            Window window = this.window;
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
            return;
        }
        // 8192 is 0x2000, the same bit the enabling branch sets.
        clearSystemUiFlags(8192);
    }

    public final void clearSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        // Masking with the complement keeps every other bit: 0x2010 & ~16 leaves 0x2000.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (~flags));
    }
}
