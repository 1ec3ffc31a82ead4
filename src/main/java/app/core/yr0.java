/*
 * A video view that renders frames itself and so supplies the frame metadata and camera motion
 * listeners that the player is to call.
 */
package app.core;

public interface yr0 {
    XF0 getVideoFrameMetadataListener();

    Xf getCameraMotionListener();
}
