/*
 * Works out the audio route that output should take; one shared instance.
 */
package app.core;

public final class AudioRouteMapper {
    public static final AudioRouteMapper INSTANCE = new AudioRouteMapper();

    private AudioRouteMapper() {
    }
}
