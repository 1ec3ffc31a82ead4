/*
 * A failure that a provider hands back to be rethrown, so the work that needs the value can try
 * again later.
 */
package app.core;

public class RetryableException extends Exception {
}
