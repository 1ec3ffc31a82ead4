/*
 * Told, on its own handler's thread, that an audio track was released; SwitchRunnable hands it on
 * with the track's info.
 */
package app.core;

public interface AudioListener {
}
