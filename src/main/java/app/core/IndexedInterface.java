/*
 * A Kotlin function that tells its number of arguments; the coroutine lambdas keep it as their
 * index.
 */
package app.core;

public interface IndexedInterface extends kotlin.Function<Object> {
    int getIndex();
}
