/*
 * The surface that video players draw into, made from the current SurfaceTexture, and the players
 * that are told when it is replaced.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public final class TextureHolder {
    public final CopyOnWriteArrayList players = new CopyOnWriteArrayList();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
}
