/*
 * Collects the app event bus flow with an EventCollector for provider, suspending while collection
 * runs.
 */
package app.core

suspend fun suspendForeverCoroutine(provider: MainViewModel) {
        AppEvents.bus.flow.collect(EventCollector(3, provider))
    }
