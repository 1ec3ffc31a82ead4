/*
 * Gives the message info of the message classes it supports.
 */
package app.core;

public interface MessageSchemaFactory {
    boolean supportsType(Class msgClass);

    MessageSchemaInfo adapterFor(Class msgClass);
}
