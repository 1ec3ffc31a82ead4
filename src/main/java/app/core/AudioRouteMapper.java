/*
 * Works out the audio route that output should take; one shared instance.
 */
package app.core;

import android.content.Context;
import android.media.AudioDeviceInfo;
import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.audio.AudioCapabilities;

public final class AudioRouteMapper {
    public static final AudioRouteMapper INSTANCE = new AudioRouteMapper();

    private AudioRouteMapper() {
    }

    /** What the route to the device (or the default route, when null) can play. */
    public static AudioCapabilities resolve(Context context, AudioAttributes attributes, AudioDeviceInfo routedDevice) {
        return AudioCapabilities.getCapabilities(context, attributes, routedDevice);
    }
}
