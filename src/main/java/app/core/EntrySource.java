/*
 * Where an entry opened from a content item came from; SwitchTask keeps nothing of it.
 */
package app.core;

public interface EntrySource {
}
