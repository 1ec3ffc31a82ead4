/*
 * Single-method interface: attachCompleter takes an Rf and returns an Object.
 */
package app.core;

public interface CompleterAttacher {
  Object attachCompleter(Rf paramCompleter);
}
