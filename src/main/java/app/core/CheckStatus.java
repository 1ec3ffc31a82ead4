/*
 * The result of one row of the speech check: fine, worth a warning, or failed.
 */
package app.core;

public enum CheckStatus {
    OK,
    WARN,
    FAIL
}
