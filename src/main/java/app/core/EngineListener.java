/*
 * Told by a finished load job of the resource engine, with the job, its key and its resource.
 */
package app.core;

public interface EngineListener {
    void onEngineJobComplete(ListenerSession job, Digestible2 key, EngineResource resource);
}
