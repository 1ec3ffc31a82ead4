/*
 * A Task2 whose run method does nothing when called.
 */
package app.core;

public final class NoOpTask extends Task2
{
    @Override
    public final void run() {
    }
}
