/*
 * The queue through which a renderer reports its events to the player.
 */
package app.core;

public final class EventQueue {
}
