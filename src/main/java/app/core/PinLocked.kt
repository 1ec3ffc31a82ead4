/*
 * Too many wrong parental PINs: no PIN is checked until the given time (epoch milliseconds).
 */
package app.core

class PinLocked(@JvmField val until: Long) : PinResult() {
    /** Whole seconds left until the lockout ends, rounded up, never below zero. */
    fun secondsLeft(): Long = maxOf(0L, (until - System.currentTimeMillis() + 999L) / 1000L)
}
