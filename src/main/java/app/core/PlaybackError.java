/*
 * A playback failure. type 1 is a renderer's failure, which also names the renderer, its index,
 * the format it was handling and how far that format is supported. errorCode sorts the failure:
 * 2xxx are input and network errors, 3xxx and 4xxx parsing and decoding errors.
 */
package app.core;

public final class PlaybackError extends Exception {
    public static final int TYPE_RENDERER = 1;

    public final int type;
    public final int errorCode;
    public final String rendererName;
    public final int rendererIndex;
    public final TrackFormat rendererFormat;
    public final int rendererFormatSupport;
    public final boolean isRecoverable;

    public PlaybackError(int type, Throwable cause, int errorCode, String rendererName, int rendererIndex, TrackFormat rendererFormat,
            int rendererFormatSupport, boolean isRecoverable) {
        super(type == TYPE_RENDERER ? rendererName + " error, index=" + rendererIndex + ", format=" + rendererFormat
                + ", format_supported=" + rendererFormatSupport : "Playback error", cause);
        this.type = type;
        this.errorCode = errorCode;
        this.rendererName = rendererName;
        this.rendererIndex = rendererIndex;
        this.rendererFormat = rendererFormat;
        this.rendererFormatSupport = rendererFormatSupport;
        this.isRecoverable = isRecoverable;
    }
}
