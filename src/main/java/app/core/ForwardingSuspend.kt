/*
 * Suspends on the entry's load and returns its result unchanged.
 */
package app.core

private suspend fun forwardingSuspend(source: CountRepository) = source.load()
