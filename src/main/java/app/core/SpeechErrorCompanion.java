/*
 * The companion of RecognitionError; the speech listener touches it before it maps an error code
 * to a RecognitionError.
 */
package app.core;

public final class SpeechErrorCompanion {
}
