/*
 * Where an assistant reply came from: the server, or the offline command matcher.
 */
package app.core;

public enum ReplySource {
    SERVER, OFFLINE
}
