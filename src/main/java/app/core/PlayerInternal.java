/*
 * The player's playback thread side, which posts a message holder's message through TaskRunnable3;
 * TaskRunnable3 keeps nothing of it.
 */
package app.core;

public final class PlayerInternal {
}
