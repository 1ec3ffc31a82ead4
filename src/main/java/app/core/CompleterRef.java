/*
 * A future's weak hold on its Completer, so that a completer nobody keeps can be collected; the
 * future (CompleterToString) then says so in its description.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class CompleterRef {
    public final WeakReference<Completer> ref;

    public CompleterRef(Completer completer) {
        this.ref = new WeakReference<>(completer);
    }
}
