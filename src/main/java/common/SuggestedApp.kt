/*
 * An app the launcher suggested: when, from which source and under which label, as stored in the
 * "ts_suggested_apps" preferences as "<millis>|<source>|<label>".
 */
package common

data class SuggestedApp(val timestamp: Long, val source: String, val label: String)
