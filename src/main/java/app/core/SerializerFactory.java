/*
 * Gives the serializer of the message classes it supports.
 */
package app.core;

public interface SerializerFactory {
    boolean supportsType(Class msgClass);

    Serializer serializerFor(Class msgClass);
}
