/*
 * Ends a script function with value as its result.
 */
package app.core;

public final class ReturnSignal extends InterruptValue {
    public final ObjectValue value;

    public ReturnSignal(ObjectValue value) {
        this.value = value;
    }

    @Override
    public String asString() {
        return "return " + this.value.asString();
    }
}
