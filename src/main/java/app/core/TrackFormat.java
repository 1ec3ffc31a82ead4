/*
 * An immutable description of one media track: mime type, codecs, language, roles, video size and
 * audio layout. It is made from a MediaFormatBuilder; buildUpon gives a builder with the same
 * values, so that a changed copy can be made without touching this one.
 */
package app.core;

import java.util.Collections;
import java.util.List;

/**
 * Every field is final and set once from a MediaFormatBuilder, so a changed format means building
 * a new instance rather than editing this one.
 */
public final class TrackFormat {
    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    /**
     * TrackComparator of kind 0 orders formats by this value, higher first, so a format with
     * bitrate 800000 sorts before one with 300000.
     */
    public final int bitrate;
    public final String containerMimeType;
    public final String codecs;
    public final String sampleMimeType;
    public final List<byte[]> initializationData;
    public final long subsampleOffsetUs;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityChannel;

    /**
     * Copies each builder field as it stands, so later changes to the builder's scalar fields
     * leave this format unchanged.
     */
    public TrackFormat(MediaFormatBuilder builder) {
        this.id = builder.id;
        this.label = builder.label;
        this.language = builder.language;
        this.selectionFlags = builder.selectionFlags;
        this.roleFlags = builder.roleFlags;
        this.bitrate = builder.bitrate;
        this.containerMimeType = builder.containerMimeType;
        this.codecs = builder.codecs;
        this.sampleMimeType = builder.sampleMimeType;
        // A builder that never set initialization data gives a null here, which becomes an empty
        // list so readers never meet null; a non-null list is kept as the same object.
        this.initializationData = builder.initializationData == null
                ? Collections.<byte[]>emptyList() : builder.initializationData;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
        this.width = builder.width;
        this.height = builder.height;
        this.frameRate = builder.frameRate;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
        this.pcmEncoding = builder.pcmEncoding;
        this.encoderDelay = builder.encoderDelay;
        this.encoderPadding = builder.encoderPadding;
        this.accessibilityChannel = builder.accessibilityChannel;
    }

    /**
     * Builds a new builder with every field of this format, so new TrackFormat(format.buildUpon())
     * has the same values, and setting one builder field before building gives a copy that differs
     * only there.
     */
    public final MediaFormatBuilder buildUpon() {
        MediaFormatBuilder builder = new MediaFormatBuilder();
        builder.id = id;
        builder.label = label;
        builder.language = language;
        builder.selectionFlags = selectionFlags;
        builder.roleFlags = roleFlags;
        builder.bitrate = bitrate;
        builder.containerMimeType = containerMimeType;
        builder.codecs = codecs;
        builder.sampleMimeType = sampleMimeType;
        // The list object itself is handed over, so this format and the builder share it, and an
        // empty list from the constructor goes back as non-null.
        builder.initializationData = initializationData;
        builder.subsampleOffsetUs = subsampleOffsetUs;
        builder.width = width;
        builder.height = height;
        builder.frameRate = frameRate;
        builder.channelCount = channelCount;
        builder.sampleRate = sampleRate;
        builder.pcmEncoding = pcmEncoding;
        builder.encoderDelay = encoderDelay;
        builder.encoderPadding = encoderPadding;
        builder.accessibilityChannel = accessibilityChannel;
        return builder;
    }
}
