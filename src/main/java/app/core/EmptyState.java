/*
 * The weather widget's state before any weather was shown; one shared instance that equals no
 * real state.
 */
package app.core;

public final class EmptyState {
    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
    }
}
