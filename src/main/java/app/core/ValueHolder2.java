/*
 * Immutable holder for a single Flow reference that is set at construction.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;

public final class ValueHolder2 {

    public final Flow flow;

    public ValueHolder2(Flow flow) {
        this.flow = flow;
    }
}
