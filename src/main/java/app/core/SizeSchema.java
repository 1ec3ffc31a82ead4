/*
 * The prototype of a message type that a schema makes new instances from: a GeneratedMessageLite
 * default instance, or a builder's message.
 */
package app.core;

public interface SizeSchema {
}
