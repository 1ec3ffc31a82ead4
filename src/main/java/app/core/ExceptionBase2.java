/*
 * Base of a crash report's exception record, which ExceptionInfo holds.
 */
package app.core;

public abstract class ExceptionBase2 {
}
