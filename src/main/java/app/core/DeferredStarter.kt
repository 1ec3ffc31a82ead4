/*
 * Starts the shared EventBus instance from a suspend entry point.
 */
package app.core

class DeferredStarter {
    suspend fun start() {
        EventBus.instance.start()
    }
}
