/*
 * A mutable reference that lambdas and listeners share: one holds the current job, view, animator
 * or pending event in value and the others read or replace it.
 */
package app.core;

import java.io.Serializable;

public final class Callback6 implements Serializable {
    public Object value;

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }
}
