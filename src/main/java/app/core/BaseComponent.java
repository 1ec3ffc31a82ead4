/*
 * Abstract type adding nothing to Coroutines; subclasses inherit it unchanged.
 */
package app.core;

public abstract class BaseComponent extends Coroutines {

}
