/*
 * A holder of the session measurement flags; SessionFlags is the one that registers them.
 */
package app.core;

public interface SessionFlagSource {
}
