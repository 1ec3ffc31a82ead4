/*
 * Forwards the collector to the store's source by calling l on it.
 */
package app.core

suspend fun forwardingCollector(store: StoreSource, collector: Collector) { store.source.l(collector) }
