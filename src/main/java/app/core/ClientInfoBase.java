/*
 * Base of the client description of an event batch: which kind of client sent it and its details.
 */
package app.core;

public abstract class ClientInfoBase {
}
