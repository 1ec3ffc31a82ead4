/*
 * Makes the flags ready to read, once; get answers the initialized flag store's owner.
 */
package app.core;

public final class FlagInitializer {
    public static final FlagInitializer instance = new FlagInitializer();

    public volatile boolean initialized;

    private FlagInitializer() {
    }

    public synchronized FlagInitializer get() {
        initialized = true;
        return this;
    }
}
