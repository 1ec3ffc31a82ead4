/*
 * Marks the fragment component that injects the home fragment.
 */
package app.core;

public interface Lifecycle2 {
}
