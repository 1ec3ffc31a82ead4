/*
 * Follows where audio output is routed and what that route can play: the context, the audio
 * attributes of playback and the device audio is routed to. Device, setting and plug changes
 * report the route worked out anew through onRouteChanged; while registered, a route that differs
 * from the current one becomes current and the listener hears of it.
 */
package app.core;

import android.content.Context;
import android.media.AudioDeviceInfo;
import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;

public final class AudioRouteState {
    public final Context context;
    public final AudioCapabilitiesReceiver.Listener listener;
    public AudioAttributes attributes;
    public AudioDeviceInfo routedDevice;
    public AudioCapabilities route;
    public boolean registered;

    public AudioRouteState(Context context, AudioCapabilitiesReceiver.Listener listener, AudioAttributes attributes,
            AudioDeviceInfo routedDevice) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.attributes = attributes;
        this.routedDevice = routedDevice;
    }

    public final void onRouteChanged(AudioCapabilities route) {
        if (this.registered && !route.equals(this.route)) {
            this.route = route;
            this.listener.onAudioCapabilitiesChanged(route);
        }
    }
}
