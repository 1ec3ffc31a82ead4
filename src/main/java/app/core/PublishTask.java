/*
 * A task whose run method branches on mode, with each mode expecting its own payload type. Mode 0
 * publishes a status through AppEngagePublishClient, mode 1 updates a cached ParentalControls
 * instance and dismisses a toast, mode 2 applies a window setting, and mode 3 seeks media
 * playback. Any other mode tears down a StandbyView's GL surface. The mode and the payload type
 * must match, or the cast in run throws.
 */
package app.core;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.google.android.engage.service.AppEngagePublishClient;
import com.google.android.engage.service.PublishStatusRequest;

import tss.t.tslauncher.personalize.PersonalizeActivity;

public final class PublishTask implements Task3 {
    public final int mode;
    public final Object payload;
    public final int code;
    /**
     * Always sets mode 4, which falls through to the default teardown branch.
     */
    public PublishTask(int code, StandbyView clock) {
        this.mode = 4;
        this.code = code;
        this.payload = clock;
    }

    public PublishTask(int id, int i, Object p) {
        this.mode = i;
        this.payload = p;
        this.code = id;
    }

    @Override
    public final Object invoke() {
        int currentMode = this.mode;
        int value = this.code;
        switch (currentMode) {
            case 0:
                return ((AppEngagePublishClient) this.payload).updatePublishStatus(new PublishStatusRequest.Builder().setStatusCode(value).build());
            case 1:
                ParentalControls.lruCache.getInstance((Context) this.payload).update(value);
                ParentalLockOverlay.dismiss();
                return Unit.instance;
            case 2:
                PersonalizeActivity activity = (PersonalizeActivity) this.payload;
                int flag = PersonalizeActivity.defaultFlag;
                // For example, a code of 3 applies the setting "window:3".
                activity.applySetting("window:" + value);
                return Unit.instance;
            case 3:
                return AppUtils4.seekMediaPlayback(((ClientMessageHandler) this.payload).context, value);
            default:
                StandbyView clock = (StandbyView) this.payload;
                // Teardown runs only when code equals the clock's current generation, so a task
                // created for an earlier generation does nothing.
                if (value == clock.generation) {
                    GLSurfaceView glView = clock.glView;
                    if (glView != null) {
                        // glView is cleared before pausing, so a repeated run for the same
                        // generation finds null and skips teardown.
                        clock.glView = null;
                        BaseRenderer rendererImpl = clock.effect;
                        // Any effect that is not a BackgroundEffect is treated as having no
                        // renderer.
                        if (rendererImpl instanceof BackgroundEffect) {
                        } else {
                            rendererImpl = null;
                        }
                        BackgroundEffect renderer = (BackgroundEffect) rendererImpl;
                        // A released renderer is re-armed. If its progress is above zero, it
                        // animates to the first style item at 1.08 with a BitmapFieldSetter
                        // callback.
                        if (renderer != null && renderer.released) {
                            renderer.released = false;
                            if (renderer.width > 0) {
                                CacheKey2 key = (CacheKey2) renderer.style.bitmapKeys().get(0);
                                BitmapFieldSetter callback = new BitmapFieldSetter(renderer, 0);
                                renderer.loadScaledBackground(key, 1.08f, callback);
                            }
                        }
                        // The view is paused before it is removed, and the content view is then
                        // invalidated so it redraws without the GL surface.
                        glView.onPause();
                        clock.removeView(glView);
                        clock.contentView.invalidate();
                    }
                }
                return Unit.instance;
        }
    }
}
