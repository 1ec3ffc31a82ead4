/*
 * Abstract subclass of Coroutines that declares no members of its own.
 */
package app.core;

public abstract class CoroutinesBase extends Coroutines {
}
