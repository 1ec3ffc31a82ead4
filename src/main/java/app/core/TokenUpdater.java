/*
 * Applies a video size to one of two targets, chosen by which constructor built the object. Kind 0
 * updates the stored video format of a PlaybackReporter. Kind 1 passes the size to a
 * PlayerListener. The Message2 argument of the first constructor is not kept.
 */
package app.core;


public final class TokenUpdater implements Apply {

    public final int kind;
    public final Dimensions payload;

    public TokenUpdater(Message2 info, Dimensions videoSize) {
        kind = 0;
        this.payload = videoSize;
    }

    public TokenUpdater(Dimensions videoSize) {
        kind = 1;
        this.payload = videoSize;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                // Kind 0 expects a PlaybackReporter; any other value fails here with
                // ClassCastException.
                PlaybackReporter playbackReporter = (PlaybackReporter) value;
                TrackFormatInfo formatInfo = playbackReporter.videoFormatInfo;
                Dimensions videoSize = payload;
                if (formatInfo != null) {
                    TrackFormat format = (TrackFormat) formatInfo.format;
                    // Fill in the frame size when the format does not carry one yet.
                    if (format.height == -1) {
                        MediaFormatBuilder builder = format.buildUpon();
                        int frameWidth = videoSize.width;
                        builder.width = frameWidth;
                        builder.height = videoSize.height;
                        // A new TrackFormat built from the copied builder, wrapped in a new TrackFormatInfo
                        // with the old source and id, replaces the reporter's entry instead of
                        // changing the existing format in place.
                        TrackFormat resized = new TrackFormat(builder);
                        MediaSource3 source = formatInfo.source;
                        String id = (String) formatInfo.id;
                        playbackReporter.videoFormatInfo = new TrackFormatInfo(resized, source, id);
                    }
                }
                int reportedWidth = videoSize.width;
                return;
            }
            default: {
                Dimensions videoSize = payload;
                ((PlayerListener) value).onVideoSizeChanged(videoSize);
                return;
            }
        }
    }
}
