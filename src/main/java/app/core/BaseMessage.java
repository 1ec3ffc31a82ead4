/*
 * Base of one batch of logged events as it is sent: LogRequest holds its times, client and
 * events.
 */
package app.core;

public abstract class BaseMessage {
}
