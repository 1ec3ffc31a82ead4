/*
 * Mutable serializable holder for one int, printed as its bare number.
 */
package app.core;

import java.io.Serializable;

public final class IntBox2 implements Serializable {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
