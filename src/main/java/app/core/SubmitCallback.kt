/*
 * The callback of a diagnostics submission: Kotlin's one-argument function, given a ResultBox
 * with the report's id or the failure.
 */
package app.core

typealias SubmitCallback = Function1<Any?, Any?>
