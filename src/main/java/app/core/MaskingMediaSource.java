/*
 * Holds a media source of the playlist until its real timeline is known: info starts as a
 * placeholder timeline of one dynamic window and one period for the source's media item, whose
 * period uid is PlaceholderTimeline.PLACEHOLDER.
 */
package app.core;

public final class MaskingMediaSource {
    public final Config source;
    public final boolean useLazyPreparation;
    public Clock3 info;

    public MaskingMediaSource(Config source, boolean useLazyPreparation) {
        this.source = source;
        this.useLazyPreparation = useLazyPreparation;
        this.info = new PlaceholderTimeline(new SinglePeriodTimeline(source.getMediaItem()), PlaybackState2.UNSET, PlaceholderTimeline.PLACEHOLDER);
    }
}
