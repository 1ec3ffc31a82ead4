/*
 * Marks a class that holds the measurement flags of one feature.
 */
package app.core;

public interface Tag {
}
