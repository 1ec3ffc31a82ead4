/*
 * Holds one AppEntry8 in a final field set only by the constructor.
 */
package app.core;

public final class ValueHolder3 {
    public final AppEntry8 value;

    public ValueHolder3(AppEntry8 value) {
        this.value = value;
    }
}
