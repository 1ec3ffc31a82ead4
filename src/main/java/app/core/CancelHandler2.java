/*
 * What a job runs when it is cancelled; CancelWrapper describes one such handler by what it
 * releases.
 */
package app.core;

public interface CancelHandler2 extends kotlin.jvm.functions.Function1 {
}
