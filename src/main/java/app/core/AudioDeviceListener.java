/*
 * Keeps the owning AudioRouteState's published route current as audio devices come and go. It
 * recomputes the route through AudioRouteMapper from the owner's own context, attributes and
 * routed device, not from the arrays passed in.
 */
package app.core;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import androidx.media3.common.util.Util;

public final class AudioDeviceListener extends AudioDeviceCallback {
    public final AudioRouteState owner;

    public AudioDeviceListener(AudioRouteState audioRouteState) {
        this.owner = audioRouteState;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        AudioRouteState audioRouteState = this.owner;
        audioRouteState.onRouteChanged(AudioRouteMapper.resolve(audioRouteState.context, audioRouteState.attributes, audioRouteState.routedDevice));
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        AudioRouteState audioRouteState = this.owner;
        AudioDeviceInfo audioDeviceInfo = audioRouteState.routedDevice;
        // Clears the selection first when the selected device is among the removed ones, so the
        // remapped route cannot point at it.
        if (Util.contains(audioDeviceInfoArr, audioDeviceInfo)) {
            audioRouteState.routedDevice = null;
        }
        audioRouteState.onRouteChanged(AudioRouteMapper.resolve(audioRouteState.context, audioRouteState.attributes, audioRouteState.routedDevice));
    }
}
