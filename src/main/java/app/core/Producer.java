/*
 * A no-argument task that makes its value in create; as a Task3 (Kotlin's Function0) it can feed
 * a LazyValue2, which runs create through invoke.
 */
package app.core;

public interface Producer extends Task3 {
    Object create();

    @Override
    default Object invoke() {
        return create();
    }
}
