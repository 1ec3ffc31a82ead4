/*
 * The main screen's event state before any event: nothing to show.
 */
package app.core;

public final class EmptyUiState {
    @Override
    public final String toString() {
        return "EmptyUiState";
    }
}
