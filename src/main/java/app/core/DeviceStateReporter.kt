/*
 * Reports this device's state to the remote commands side. syncLoop keeps reporting until the
 * coroutine running it is cancelled; runScopedTask runs it beside the command polling.
 */
package app.core

interface DeviceStateReporter {
    suspend fun syncLoop()
}
