/*
 * Gives the message info, the field layout, of a message class to the schema factory.
 */
package app.core;

public interface MessageInfoFactory {
}
