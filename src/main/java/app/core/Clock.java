/*
 * Source of the current time, returned as a long by now().
 */
package app.core;

public interface Clock {
    long now();
}
