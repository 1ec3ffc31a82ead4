/*
 * Abstract base type that adds no members of its own to Coroutines.
 */
package app.core;

public abstract class AbstractBase extends Coroutines {
}
