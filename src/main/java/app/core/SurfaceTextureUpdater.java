/*
 * Moves SurfaceTexture frame updates onto a Handler's thread: each frame-available callback posts
 * this runnable, and run() latches the newest frame with updateTexImage.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class SurfaceTextureUpdater implements SurfaceTexture.OnFrameAvailableListener, Runnable {
    // EGL config attribute list as key/value pairs
    public static final int[] EGL_CONFIG_ATTRIBS;
    public SurfaceTexture surfaceTexture;
    public final int[] eglValueBuffer;
    public EGLDisplay eglDisplay;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public final Handler handler;

    public SurfaceTextureUpdater(Handler handler) {
        super();
        this.handler = handler;
        this.eglValueBuffer = new int[1];
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // updateTexImage must run on the thread that holds the texture's GL context, so the
        // callback only posts the work.
        this.handler.post(this);
    }

    @Override
    public final void run() {
        final SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            // A failed update is dropped, and the next available frame posts again.
            try {
                surfaceTexture.updateTexImage();
            } catch (RuntimeException ignored) {
            }
        }
    }

    static {
        EGL_CONFIG_ATTRIBS = new int[]{12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 0, 12327, 12344, 12339, 4, 12344};
    }
}
