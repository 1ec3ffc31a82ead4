/*
 * Concrete StubBase subclass that adds no fields or behaviour.
 */
package app.core;

public final class BaseStub extends StubBase {
}
