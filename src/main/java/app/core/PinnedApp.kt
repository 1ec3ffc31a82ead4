/*
 * An app pinned to a row of the home screen, known by its package; removing the app from the
 * device removes its pinned tiles from the rows.
 */
package app.core

data class PinnedApp(val packageName: String)
