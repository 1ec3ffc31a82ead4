/*
 * The "add app" card at the end of the favorites and channels rows of the main home screen.
 */
package app.core

object AddAppItem
