/*
 * Something that events are published through: listeners subscribe to a type of event and are
 * called, each on its executor, when one of that type is published.
 */
package app.core;

public interface EventSource {
}
