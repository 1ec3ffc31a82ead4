/*
 * The PIN check's answer when the PIN was right: one shared instance, compared by identity.
 */
package app.core;

public final class PinAcceptedState implements AttemptsState {
    public static final PinAcceptedState instance = new PinAcceptedState();

    private PinAcceptedState() {
    }

    @Override
    public String toString() {
        return "Accepted";
    }
}
