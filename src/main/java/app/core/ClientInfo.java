/*
 * Base of the client details that an event report carries about the device it came from.
 */
package app.core;

public abstract class ClientInfo {
}
