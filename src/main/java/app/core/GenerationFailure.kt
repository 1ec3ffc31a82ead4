/*
 * A generation that failed; reason is the server's or the error's message, null when there is none.
 */
package app.core

data class GenerationFailure(val reason: String?) : GenerationResult
