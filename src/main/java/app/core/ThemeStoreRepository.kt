/*
 * A value that can be watched: a MutableStateFlow starting at the given value. updateState sets
 * the new value when expected is null, else only while the value still equals expected.
 */
package app.core

import kotlinx.coroutines.flow.MutableStateFlow

class ThemeStoreRepository(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial) {
    fun updateState(expected: Any?, update: Any?): Boolean {
        if (expected == null) {
            value = update
            return true
        }
        return compareAndSet(expected, update)
    }
}
