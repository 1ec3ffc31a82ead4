/*
 * Told by a WorkCoordinator built from source settings as its work goes on.
 */
package app.core;

public interface WorkListener {
}
