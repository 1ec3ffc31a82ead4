/*
 * Abstract builder whose one method produces a BaseListener2 from a context, looper, holder,
 * object, callbacks and failure listener.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

public abstract class ClientBuilder extends AppUtils3 {
    public abstract BaseListener2 buildClient(Context context, Looper looper, BlurHolder blurHolder, Object obj, ClientCallbacks callbacks, ClientFailureListener failureListener);
}
