/*
 * Where an extractor's bytes come from.
 */
package app.core;

public interface BackingStore {
}
