/*
 * Declares Comparable without implementing compareTo, leaving that to subclasses.
 */
package app.core;

public abstract class AbstractComparable implements Comparable {
    // Instantiation always fails with a NullPointerException.
    public AbstractComparable() {
        throw null;
    }
}
