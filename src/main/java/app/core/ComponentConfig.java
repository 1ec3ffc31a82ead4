/*
 * Loads the emoji metadata of a component's font in the background and reports the result, or the
 * failure, to the callback; FontRequestInitializer loads it through a downloadable font request.
 */
package app.core;

public interface ComponentConfig {
    void load(AppHelpers2 loaderCallback);
}
