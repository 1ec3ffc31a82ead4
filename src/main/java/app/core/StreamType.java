/*
 * What kind of stream a video item plays; parcels carry it by constant name.
 */
package app.core;

public enum StreamType {
    VIDEO_STREAM,
    AUDIO_STREAM,
    LIVE_STREAM
}
