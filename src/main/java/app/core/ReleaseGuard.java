/*
 * Throws IllegalStateException from checkNotReleased once released is set.
 */
package app.core;

public final class ReleaseGuard {

    public volatile boolean released;

    public final void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }

}
