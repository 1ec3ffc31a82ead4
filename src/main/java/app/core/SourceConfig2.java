/*
 * The default store's flag set, made once and held by DefaultStoreProvider.
 */
package app.core;

public final class SourceConfig2 implements SharedState {
}
