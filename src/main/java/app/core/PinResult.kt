/*
 * The outcome of checking a parental PIN: right, wrong with some attempts left, or locked out
 * until a time. Sealed, so a when over the outcomes needs no else branch.
 */
package app.core

sealed class PinResult
