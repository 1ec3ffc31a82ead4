/*
 * The base of the binder stubs, BaseStub among them.
 */
package app.core;

public abstract class StubBase {
}
