/*
 * Immutable pair holding a ValueCallback as first and a PlayerUtils as second.
 */
package app.core;

public final class ResultPair {
    public final ValueCallback first;
    public final PlayerUtils second;

    public ResultPair(ValueCallback a, PlayerUtils b) {
        this.first = a;
        this.second = b;
    }
}
