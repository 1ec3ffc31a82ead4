/*
 * Writes the messages of one class; SerializerFactory hands one out per supported class.
 */
package app.core;

public interface Serializer {
}
