/*
 * A performance-monitoring configuration flag: the key it has in the remote config (ol) and in the
 * app's manifest metadata (il), each null when the flag is not read from there.
 */
package app.core;

public abstract class NK {
    public String ol() {
        return null;
    }

    public String il() {
        return null;
    }
}
