/*
 * Gives the length of the data with an id, or -1 when it is not known.
 */
package app.core;

public interface LengthResolver {
    long getLength(ID id);
}
