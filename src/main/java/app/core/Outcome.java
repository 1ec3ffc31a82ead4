/*
 * What a finished operation hands to its ResultCallback3.
 */
package app.core;

public interface Outcome {
}
