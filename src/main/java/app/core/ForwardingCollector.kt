/*
 * Forwards the collector to the store's source by collecting it.
 */
package app.core

suspend fun forwardingCollector(store: StoreSource, collector: Collector) { store.source.collect(collector) }
