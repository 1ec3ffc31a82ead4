/*
 * One watch row of the main home screen: the key of its channel (one of HomeFragment.CHANNEL_IDS),
 * its title and its programs.
 */
package app.core

data class WatchRow(val key: String, val title: String, val items: List<Any>)
