/*
 * Mapper that hands a loaded bitmap to a standby GL effect host: kind 0 stores it as the host's
 * pending bitmap, which its renderer picks up on the GL thread. Returns Unit.
 */
package app.core;

import android.graphics.Bitmap;

public final class ActionCallback2 implements Mapper {
    public final int kind;
    public final EffectHost host;

    public ActionCallback2(int kind, EffectHost host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        host.pendingBitmap = (Bitmap) obj;
        return Unit.instance;
    }
}
