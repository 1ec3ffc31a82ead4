/*
 * Abstract EmptyAudioListener subtype adding a mutable duration in milliseconds.
 */
package app.core;

public abstract class DurationRecord extends EmptyAudioListener {
    public long durationMillis;
}
