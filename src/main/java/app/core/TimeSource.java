/*
 * Tells a scheduled job when it is due: its deadline (-1 for none), how long to wait from a given
 * time, and its priority.
 */
package app.core;

public interface TimeSource {
    long getDeadline();

    long getDelay(long now);

    int getPriority();
}
