/*
 * The player config's default supplier of one part, built for the context on each get: kind 3
 * the track selector. The other kinds (1 renderers, 2 media sources, 4 bandwidth meter) stand for
 * parts that the player builds for itself, so they supply none.
 */
package app.core;

import android.content.Context;

public final class Loader2 implements Provider {
    public final Context context;
    public final int kind;

    public Loader2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (this.kind == 3) {
            return new VideoTrackSelector(this.context);
        }
        return null;
    }
}
