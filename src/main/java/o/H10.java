/*
 * Runnable that forwards a stored Pair, callback and listener to the Mt reached through
 * owner.ol.o_3, choosing the target method by index.
 */
package o;

import android.util.Pair;

public final class H10 implements Runnable {
    public final int lo;
    public final J10 ol;
    public final Pair lli;
    public final HX lll;
    public final l10 Ill;

    public H10(J10 owner, Pair args, HX callback, l10 listener, int index) {
        this.lo = index;
        this.ol = owner;
        this.lli = args;
        this.lll = callback;
        this.Ill = listener;
    }

    @Override
    public final void run() {
        // Index 0 calls o1l and every other index calls O0O, both with the same four arguments.
        // The pair's parts are cast to Integer and x10, so any other contents throw
        // ClassCastException.
        switch (this.lo) {
            case 0:
                ((Mt) this.ol.ol.o_3).o1l((Integer) this.lli.first, (x10) this.lli.second, this.lll, this.Ill);
                break;
            default:
                ((Mt) this.ol.ol.o_3).O0O((Integer) this.lli.first, (x10) this.lli.second, this.lll, this.Ill);
                break;
        }
    }
}
