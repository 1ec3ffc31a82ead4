/*
 * Gives the view-model store's reference to a class.
 */
package app.core;

import common.ClassRef;

public final class ClassLogger {
    private ClassLogger() {
    }

    public static ClassRef classOf(Class<?> type) {
        return new ClassRef(type);
    }
}
