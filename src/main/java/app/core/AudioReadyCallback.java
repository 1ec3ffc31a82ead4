/*
 * Told once the audio service has been fetched and stored.
 */
package app.core;

public interface AudioReadyCallback {
    void onAudioReady();
}
