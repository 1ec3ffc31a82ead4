/*
 * A piece of work with no argument that gives back a value. Implementations give invoke or get;
 * each of get, invoke, run and execute runs it. As a Kotlin Function0 it can be called directly.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public interface Task extends Function0 {
    @Override
    default Object invoke() {
        return get();
    }

    default Object get() {
        return invoke();
    }

    default void run() {
        invoke();
    }

    default void execute() {
        invoke();
    }
}
