/*
 * A task with no arguments that returns its result: Kotlin's Function0, so Kotlin code can pass a
 * lambda and call it directly. Java callers name the call execute, call or run as well; each runs
 * invoke.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public interface Task3 extends Function0<Object> {
    default Object execute() {
        return invoke();
    }

    default Object call() {
        return invoke();
    }

    default Object run() {
        return invoke();
    }
}
