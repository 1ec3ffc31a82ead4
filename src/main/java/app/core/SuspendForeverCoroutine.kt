/*
 * Collects the app event flow with an ActivityEventCollector for provider, suspending while collection
 * runs.
 */
package app.core

suspend fun suspendForeverCoroutine(provider: MainViewModel) {
        AppEvents.events.flow.collect(ActivityEventCollector(3, provider))
    }
