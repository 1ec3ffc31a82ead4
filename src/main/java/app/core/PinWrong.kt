/*
 * A wrong parental PIN, with the attempts left before the lockout.
 */
package app.core

class PinWrong(@JvmField val attemptsLeft: Int) : PinResult()
