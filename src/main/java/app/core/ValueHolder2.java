/*
 * Immutable holder for a single Flow2 reference that is set at construction.
 */
package app.core;

public final class ValueHolder2 {

    public final Flow2 flow;

    public ValueHolder2(Flow2 flow) {
        this.flow = flow;
    }
}
