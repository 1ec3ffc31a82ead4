/*
 * What the assistant can use to listen, as PlayerUtils.getDeviceCapabilities finds it: on-device
 * and server speech recognition, the microphone feature, the names of the microphones found, the
 * recording permission and whether a remote key is mapped to voice input.
 */
package app.core;

import java.util.List;

public final class AssistantInfo {
    public final boolean deviceSpeech;
    public final boolean serverSpeech;
    public final boolean micFeature;
    public final List<String> devices;
    public final boolean permissionGranted;
    public final boolean voiceKeyMapped;

    public AssistantInfo(boolean deviceSpeech, boolean serverSpeech, boolean micFeature, List<String> devices,
            boolean permissionGranted, boolean voiceKeyMapped) {
        this.deviceSpeech = deviceSpeech;
        this.serverSpeech = serverSpeech;
        this.micFeature = micFeature;
        this.devices = devices;
        this.permissionGranted = permissionGranted;
        this.voiceKeyMapped = voiceKeyMapped;
    }

    /** A microphone is there: the system feature or at least one microphone found. */
    public final boolean isPaired() {
        return this.micFeature || !this.devices.isEmpty();
    }

    /** Recording can start: a microphone and the permission to record. */
    public final boolean hasMicrophone() {
        return this.permissionGranted && isPaired();
    }

    /** Listening again can work: recording and a speech path. */
    public final boolean canRetry() {
        return hasMicrophone() && (this.deviceSpeech || this.serverSpeech);
    }

    /** The tip about the on-screen mic is for devices with no remote key mapped to voice. */
    public final boolean showsMicTip() {
        return !this.voiceKeyMapped;
    }
}
