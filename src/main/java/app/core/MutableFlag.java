/*
 * Box for one boolean that callers share and change by reference.
 */
package app.core;

public final class MutableFlag {
    public boolean value;
}
