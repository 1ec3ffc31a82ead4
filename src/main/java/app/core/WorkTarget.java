/*
 * What a WorkCoordinator built from source settings works on.
 */
package app.core;

public interface WorkTarget {
}
