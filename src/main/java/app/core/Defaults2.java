/*
 * Shares two policy objects, created once at class load, across all implementations.
 */
package app.core;

public abstract class Defaults2 implements ConfigSource {
    public static final AppGridLoader RETRY_POLICY = new AppGridLoader(19, false);
    public static final LauncherHelper BACKOFF_POLICY = new LauncherHelper(24);
}
