/*
 * AndroidRuntimeException subclass that carries only a message string.
 */
package app.core;

import android.util.AndroidRuntimeException;

public final class AnimationRuntimeException extends AndroidRuntimeException {
    public AnimationRuntimeException(String str) {
        super(str);
    }
}
