/*
 * The callback used when a caller gives none: it takes the result and does nothing with it.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class DefaultCallbacks implements Function1<Object, Object> {
    public final int kind;

    public DefaultCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        return kotlin.Unit.INSTANCE;
    }
}
