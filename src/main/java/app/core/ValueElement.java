/*
 * The thread state carried through a fold over a coroutine context's elements while thread-local
 * context values are restored.
 */
package app.core;

public final class ValueElement {
}
