/*
 * Why the assistant opens its guide: the user asked for help, the recognizer heard no speech, or
 * the device can't listen at all. buildGuideItems picks the title and the steps from it.
 */
package app.core;

public enum ErrorCode {
    MANUAL,
    NO_SPEECH,
    CANNOT_LISTEN
}
