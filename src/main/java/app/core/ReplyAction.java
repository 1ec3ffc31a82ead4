/*
 * An action that an assistant reply carries, such as opening a channel, a url or a settings
 * screen, searching, seeking, a sleep timer or a volume step. Each kind is a value class.
 */
package app.core;

public abstract class ReplyAction {
}
