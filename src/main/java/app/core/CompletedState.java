/*
 * The state of background work once it has finished, normally, with an error or cancelled; a new
 * sign-in waits for the previous one's work to reach it.
 */
package app.core;

public final class CompletedState {
    public static final CompletedState INSTANCE = new CompletedState();

    @Override
    public String toString() {
        return "Completed";
    }
}
