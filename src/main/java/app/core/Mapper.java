/*
 * A function of one argument that returns its result: Kotlin's Function1, so Kotlin code can call
 * it directly. Java callers name the call apply, map or accept as well; each runs invoke.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public interface Mapper extends Function1<Object, Object> {
    default Object apply(Object value) {
        return invoke(value);
    }

    default Object map(Object value) {
        return invoke(value);
    }

    default Object accept(Object value) {
        return invoke(value);
    }
}
