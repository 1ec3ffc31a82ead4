/*
 * A Kotlin function that combines two arguments into one result: Kotlin's Function2, whose invoke
 * runs apply, so a coroutine block written as one can be launched.
 */
package app.core;

public interface PairMapper extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object apply(Object obj, Object obj2);

    @Override
    default Object invoke(Object obj, Object obj2) {
        return apply(obj, obj2);
    }
}
