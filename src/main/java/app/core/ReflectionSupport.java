/*
 * The reflection helper that the JSON adapters load before they report a failed field access.
 */
package app.core;

public final class ReflectionSupport {
}
