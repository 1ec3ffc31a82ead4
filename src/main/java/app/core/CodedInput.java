/*
 * The encoded input that a message schema merges a message from.
 */
package app.core;

public interface CodedInput {
}
