/*
 * Told when the last user of an engine resource lets it go, so the engine can cache or recycle it.
 */
package app.core;

public interface ResourceListener {
    void onResourceReleased(Digestible2 key, EngineResource resource);
}
