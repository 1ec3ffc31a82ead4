/*
 * Shortens a stack trace that is too long to report whole.
 */
package app.core;

public interface StackTraceTrimmer {
    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] elements);
}
