/*
 * A preview channel that the home screen still waits for: its id in the TV provider and the row
 * id it will take.
 */
package app.core

data class PendingChannel(val channelId: Long, val rowId: Long)
