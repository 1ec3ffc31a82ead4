/*
 * Forwards the collector to the store's source by calling l on it.
 */
package app.core

import app.core.KG

suspend fun forwardingCollector(store: StoreSource, collector: KG) { store.source.l(collector) }
