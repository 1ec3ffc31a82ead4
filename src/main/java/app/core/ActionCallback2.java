/*
 * A callback for small jobs picked by kind. Kind 0 takes the photo that StandbyView loaded for its
 * effect: the bitmap is handed to the EffectHost, whose renderer uploads it on its next frame.
 */
package app.core;

import android.graphics.Bitmap;

public final class ActionCallback2 implements Mapper {
    public final int kind;
    public final Object target;

    public ActionCallback2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
            default: {
                EffectHost host = (EffectHost) this.target;
                host.pendingBitmap = (Bitmap) value;
                host.requestRender();
                return Unit.instance;
            }
        }
    }
}
