/*
 * Shows the clock screensaver as a dream that is non-interactive, fullscreen and dimmed. The
 * ClockScreensaver is built when the window attaches and its root layout becomes the content.
 * Dreaming start calls start, while dreaming stop and window detach both release it. scene is
 * null outside the attach-to-detach span, which is why every callback checks it first.
 */
package tss.t.tslauncher.screensaver;

import android.opengl.GLSurfaceView;
import android.service.dreams.DreamService;

import app.core.ClockScreensaver;
import app.core.StandbyView;

public final class TsDreamService extends DreamService {

    public ClockScreensaver scene;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // These flags are set before setContentView, while the dream window is being prepared.
        super.setInteractive(false);
        super.setFullscreen(true);
        super.setScreenBright(false);
        ClockScreensaver clockScene = new ClockScreensaver(this, false);
        this.scene = clockScene;
        super.setContentView(clockScene.rootLayout);
    }

    @Override
    public final void onDetachedFromWindow() {
        ClockScreensaver clockScene = this.scene;
        if (clockScene != null) {
            clockScene.release();
        }
        // Clearing the field after release makes any later callback skip the scene.
        this.scene = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDreamingStarted() {
        super.onDreamingStarted();
        ClockScreensaver clockScene = this.scene;
        if (clockScene != null) {
            clockScene.start();
        }
    }

    @Override
    public final void onDreamingStopped() {
        ClockScreensaver clockScene = this.scene;
        if (clockScene != null) {
            clockScene.release();
        }
        super.onDreamingStopped();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ClockScreensaver clockScene = this.scene;
        if (clockScene != null) {
            StandbyView standbyView = clockScene.glView;
            // Pause rendering and free resources once memory runs low
            if (standbyView != null && standbyView.running && level >= 10) {
                standbyView.running = false;
                GLSurfaceView surfaceView = standbyView.glView;
                if (surfaceView != null) {
                    surfaceView.onPause();
                }
                standbyView.stopAnimation();
            }
        }
    }
}
