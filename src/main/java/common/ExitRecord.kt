/*
 * One earlier process exit: its reason code and when it happened.
 */
package common

data class ExitRecord(val reason: Int, val timestamp: Long)
