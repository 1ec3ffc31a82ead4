/*
 * Base of a crash report's native crash files.
 */
package app.core;

public abstract class NdkPayload {
}
