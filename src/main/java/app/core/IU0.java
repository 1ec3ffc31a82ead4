/*
 * The host of the measurement components: lax counts the components made on it and dap those
 * that have finished initializing, so the host can tell when all of them are ready.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class IU0 {
    public final AtomicInteger dap = new AtomicInteger();
    public int lax;

    public final boolean allInitialized() {
        return this.dap.get() == this.lax;
    }
}
