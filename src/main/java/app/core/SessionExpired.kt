/*
 * A generation refused because the account session has expired.
 */
package app.core

object SessionExpired : GenerationResult
