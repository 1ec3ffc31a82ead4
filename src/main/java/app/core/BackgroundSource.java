/*
 * A choice on the background screen.
 */
package app.core;

public interface BackgroundSource {
}
