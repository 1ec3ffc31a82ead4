/*
 * The home screen's event subscribers. A fragment leaves it when its view is destroyed, so no
 * event reaches a view that is gone.
 */
package app.core

import java.util.concurrent.CopyOnWriteArraySet

class HomeEventBus private constructor() {
    private val subscribers = CopyOnWriteArraySet<Any>()

    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    companion object {
        private val instance = HomeEventBus()

        @JvmStatic
        fun getInstance(): HomeEventBus = instance
    }
}
