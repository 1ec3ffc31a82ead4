/*
 * The state a screen's view model keeps across its coroutines; it starts empty.
 */
package app.core;

public final class StateStore {
}
