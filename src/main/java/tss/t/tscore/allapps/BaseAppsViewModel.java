/*
 * Final store class that implements the UR interface on top of CloseableStore by overriding its
 * methods I, Il and O0.
 */
package tss.t.tscore.allapps;

import app.core.CloseableStore;
import app.core.UR;

public final class BaseAppsViewModel extends CloseableStore implements UR {
    @Override
    public final void I() {
        throw null;
    }

    @Override
    public final void Il() {
        throw null;
    }

    @Override
    public final void O0() {
        throw null;
    }
}
