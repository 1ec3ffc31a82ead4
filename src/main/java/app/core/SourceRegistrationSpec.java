/*
 * A measurement request: the attribution sources to register, with the input event that led to them.
 */
package app.core;

public final class SourceRegistrationSpec {
}
