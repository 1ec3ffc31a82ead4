/*
 * What an actor runs when its scope completes, with the cause (null for a normal end).
 */
package app.core

typealias CompletionAction = (Throwable?) -> kotlin.Unit
