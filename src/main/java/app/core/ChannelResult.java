/*
 * What a channel operation gives back when it did not deliver a value; Closed carries the cause
 * of a closed channel.
 */
package app.core;

public abstract class ChannelResult {
}
