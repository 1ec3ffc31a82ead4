/*
 * The GL surface under a standby screen's content that draws a photo effect for its background
 * style with PhotoEffectRenderer. It counts the effect's time in seconds from its creation, holds
 * the next photo for the renderer to upload, and stops drawing while paused. A GL failure is
 * logged and hands the surface's teardown task to the main thread.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class EffectHost extends GLSurfaceView {
    public final BackgroundStyle style;
    public final Task3 onError;
    public final long startNanos = System.nanoTime();
    public volatile boolean paused;
    public volatile Bitmap pendingBitmap;
    public volatile double time;

    public EffectHost(Context context, BackgroundStyle style, Task3 onError) {
        super(context);
        this.style = style;
        this.onError = onError;
        setEGLContextClientVersion(2);
        final PhotoEffectRenderer renderer = new PhotoEffectRenderer(this);
        setRenderer(new Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                renderer.onSurfaceCreated(gl, config);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                renderer.onSurfaceChanged(gl, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                time = (System.nanoTime() - startNanos) / 1e9;
                renderer.onDrawFrame(gl);
            }
        });
    }

    public static void reportError(EffectHost host, String message) {
        Log.w("EffectHost", "GL effect failed: " + message);
        host.post(host.onError::invoke);
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
    }
}
