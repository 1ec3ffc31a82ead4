/*
 * A consent level read from its one-character form; UNINITIALIZED stands for a missing or
 * malformed one.
 */
package app.core;

public enum ConsentValue {
    UNINITIALIZED
}
