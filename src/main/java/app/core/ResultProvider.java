/*
 * Supplies a value on demand through one no-argument method.
 */
package app.core;

public interface ResultProvider {
   Object provide();
}
