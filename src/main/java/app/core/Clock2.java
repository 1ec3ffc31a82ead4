/*
 * Where the player's components get their handlers from. SYSTEM wraps a plain Handler on the
 * given looper in a MessagePool.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public interface Clock2 {
    Clock2 SYSTEM = (looper, callback) -> new MessagePool(new Handler(looper, callback));

    MessagePool createHandler(Looper looper, Handler.Callback callback);
}
