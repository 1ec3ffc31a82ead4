/*
 * The shelf fragment's callbacks, by mode. Mode 0 hears of package changes and refreshes the
 * shelf as onResume does, while the fragment has a context. Mode 1 is handed the hero image that
 * is about to show when there is no program artwork, and clears it.
 */
package app.core;

import android.content.Context;
import android.widget.ImageView;

public final class ShelfCallback implements Mapper {
    public final ShelfFragment fragment;
    public final int mode;

    public ShelfCallback(ShelfFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object arg) {
        if (this.mode == 1) {
            ((ImageView) arg).setImageDrawable(null);
            return Unit.instance;
        }
        Context context = this.fragment.getContext();
        if (context != null) {
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                Coroutines.launch(Coroutines.scopeOf(this.fragment), null, 0, new RefreshCoroutine(this.fragment, appContext, null), 3);
            }
        }
        return Unit.instance;
    }
}
