/*
 * Holds a total count and a done count that starts at zero.
 */
package app.core;

public final class CountingState extends Logger4 {
    public int total;
    public int done;

    public CountingState(int i, int i2) {
        super(i);
        this.total = i2;
        this.done = 0;
    }
}
