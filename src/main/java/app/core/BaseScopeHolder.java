/*
 * Abstract base that adds nothing to Coroutines; subclasses inherit its behaviour unchanged.
 */
package app.core;

public abstract class BaseScopeHolder extends Coroutines {
}
