package app.core;

/**
 * Shared SingletonBase subclass, reached only through INSTANCE.
 */
public final class DefaultInstance extends SingletonBase {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
