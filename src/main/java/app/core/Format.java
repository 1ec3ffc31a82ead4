/*
 * An immutable description of one media track's format, built from a MediaFormatBuilder.
 * buildUpon returns a builder holding the same values, so that a changed copy can be made.
 */
package app.core;

public final class Format {
    public final String id;
    public final String sampleMimeType;
    public final int width;
    public final int height;
    public final int encoderDelay;
    public final int encoderPadding;
    public final long subsampleOffsetUs;
    public final int bitrate;
    public final int roleFlags;
    public final float frameRate;

    public Format(MediaFormatBuilder builder) {
        this.id = builder.id;
        this.sampleMimeType = builder.sampleMimeType;
        this.width = builder.width;
        this.height = builder.height;
        this.encoderDelay = builder.encoderDelay;
        this.encoderPadding = builder.encoderPadding;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
        this.bitrate = builder.bitrate;
        this.roleFlags = builder.roleFlags;
        this.frameRate = builder.frameRate;
    }

    public final MediaFormatBuilder buildUpon() {
        MediaFormatBuilder builder = new MediaFormatBuilder();
        builder.id = this.id;
        builder.sampleMimeType = this.sampleMimeType;
        builder.width = this.width;
        builder.height = this.height;
        builder.encoderDelay = this.encoderDelay;
        builder.encoderPadding = this.encoderPadding;
        builder.subsampleOffsetUs = this.subsampleOffsetUs;
        builder.bitrate = this.bitrate;
        builder.roleFlags = this.roleFlags;
        builder.frameRate = this.frameRate;
        return builder;
    }
}
