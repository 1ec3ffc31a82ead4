/*
 * The outcome of a work run still to come: ol completes with true when the work needs to be
 * scheduled again, false otherwise.
 */
package app.core;

import java.util.concurrent.Future;

public final class Uf {
    public final Future<Boolean> ol;

    public Uf(Future<Boolean> ol) {
        this.ol = ol;
    }
}
