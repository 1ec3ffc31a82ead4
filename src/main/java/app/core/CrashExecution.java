/*
 * Base of a crash report's execution record, which CrashExecutionValue holds.
 */
package app.core;

public abstract class CrashExecution {
}
