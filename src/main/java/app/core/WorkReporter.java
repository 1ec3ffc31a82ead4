/*
 * Reports the work of a WorkCoordinator built from source settings.
 */
package app.core;

public interface WorkReporter {
}
