/*
 * A cold flow: collect runs its producer and hands each value to the collector, returning once the
 * producer is done.
 */
package app.core

interface AsyncTask {
    suspend fun collect(collector: Collector)
}
