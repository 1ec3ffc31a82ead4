/*
 * The parental controls' usage clock: the seconds counted towards the next usage minute, which
 * the 30-second tick adds to and clears once a minute is reached.
 */
package app.core;

public final class CounterHolder {
    public int elapsedSeconds;
}
