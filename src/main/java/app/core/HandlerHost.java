/*
 * Owns the Handler that VisibilityNotifier posts its boolean results to.
 */
package app.core;

import android.os.Handler;

public class HandlerHost {
    public final Handler handler;

    public HandlerHost(Handler handler) {
        this.handler = handler;
    }
}
