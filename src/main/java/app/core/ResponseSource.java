/*
 * Interface whose methods all have no-op defaults: the getters return null and handle ignores the
 * event.
 */
package app.core;

public interface ResponseSource
{
	public default TrackFormat getSource() { return null; }

	public default byte[] getData() { return null; }

	public default void handle(Event event) {}
}
