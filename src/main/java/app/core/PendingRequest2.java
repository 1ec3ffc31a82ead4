/*
 * A request a fragment started through its FragmentManager and whose result is still due: the
 * fragment's internal name (who) and its request code.
 */
package app.core;

public final class PendingRequest2 {
    public final String who;
    public final int code;

    public PendingRequest2(String who, int code) {
        this.who = who;
        this.code = code;
    }
}
