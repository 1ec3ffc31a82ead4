/*
 * A right parental PIN, or no PIN set.
 */
package app.core

object PinOk : PinResult()
