/*
 * Adapts ActivityResultCallback to a single accept2 method; the default onActivityResult passes
 * each result on to accept2 unchanged.
 */
package app.core;

import androidx.activity.result.ActivityResultCallback;

public interface ValueCallback extends ActivityResultCallback<Object> {
    void accept2(Object value);

    @Override
    default void onActivityResult(Object result) {
        accept2(result);
    }
}
