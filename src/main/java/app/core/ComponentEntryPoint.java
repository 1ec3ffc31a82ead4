/*
 * The entry point through which a view model factory reaches the app's singleton component.
 */
package app.core;

public interface ComponentEntryPoint {
}
