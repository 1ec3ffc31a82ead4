/*
 * Keeps only the HostRef it was built with; the HostConfig argument is not stored.
 */
package app.core;

public final class StateHolder2 implements Disposable, Lifecycle2, Resettable, Observer2, Closeable2 {
    public final HostRef owner;

    public StateHolder2(HostRef owner, HostConfig config) {
        this.owner = owner;
    }
}
