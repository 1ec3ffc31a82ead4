/*
 * A plain object that its holder locks on or hands on as a token: the wallpaper loader's lock, the
 * billing client's pending-purchase settings, an HTTP client's route store. kind tells which of
 * these roles an instance was made for (0 when none is given).
 */
package app.core;

public final class Mutex2 {
    public final int kind;

    public Mutex2() {
        this(0);
    }

    public Mutex2(int kind) {
        this.kind = kind;
    }
}
