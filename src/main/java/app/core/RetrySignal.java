/*
 * Asks a script function to evaluate the statement that gave it once more.
 */
package app.core;

public final class RetrySignal extends InterruptValue {
    @Override
    public String asString() {
        return "retry";
    }
}
