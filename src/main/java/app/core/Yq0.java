/*
 * Turns loaded bytes into the data a loader hands on (O) and names that data's class (l).
 */
package app.core;

public interface Yq0 {
    Object O(byte[] bytes);

    Class l();
}
