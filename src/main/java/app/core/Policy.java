/*
 * The policy part of a PlaybackConfig; the holder only stores it, and nothing reads a member of it.
 */
package app.core;

public final class Policy {
}
