/*
 * Told of each event a view reports.
 */
package app.core;

public interface ViewEventListener {
    void dispatch(ViewEvent event);
}
