/*
 * Abstract type adding nothing to Coroutines; subclasses inherit it unchanged. The value a subclass
 * hands its constructor (its flags or its config) is not kept here.
 */
package app.core;

public abstract class BaseComponent extends Coroutines {

    protected BaseComponent() {
    }

    protected BaseComponent(Object config) {
    }
}
