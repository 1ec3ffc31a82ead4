/*
 * A Kotlin function that combines two arguments into one result.
 */
package app.core;

public interface PairMapper extends kotlin.Function<Object> {
    Object apply(Object obj, Object obj2);
}
