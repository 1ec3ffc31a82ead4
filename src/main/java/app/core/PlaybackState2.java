/*
 * Holds the mutable description of one playback window: its timeline, tag, ad state, timing values
 * and flags. A new instance starts with the UNSET uid and the shared DEFAULT_TIMELINE. update
 * overwrites every field in one call. equals and hashCode compare the resulting values, so two
 * states filled with the same arguments match. DEFAULT_TIMELINE is built once in the static
 * initializer and reused by every instance that is given no timeline.
 */
package app.core;

import android.net.Uri;

import androidx.media3.common.util.Util;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class PlaybackState2 {
    /**
     * Identity-compared sentinel stored in uid; only the very same object matches it under equals.
     */
    public static final Object UNSET = new Object();
    /**
     * Shared fallback timeline, used by the constructor and whenever update receives null, so
     * timelineSpec is never null after either.
     */
    public static final TimelineSpec DEFAULT_TIMELINE;
    public AdPlaybackState adPlaybackState;

    public long defaultPositionUs;
    public long durationUs;
    public boolean isDynamic;

    public boolean isLive;

    public boolean isSeekable;
    public Object manifest;
    public long positionInFirstPeriodUs;
    public long presentationStartTimeMs;

    public Object tag;

    public Object uid;

    public int firstWindowIndex;
    public TimelineSpec timelineSpec;
    public int periodCount;
    public long windowStartTimeMs;
    public long windowStartUs;

    static {
        MemoryInfo memoryInfo = new MemoryInfo();
        ReadOnlyMap headers = HeaderMaps.EMPTY;
        FilterType filter = FilterType.NONE;
        List list = Collections.EMPTY_LIST;
        FilterType subtitles = FilterType.NONE;
        AdPlaybackStateBuilder builder = new AdPlaybackStateBuilder();
        SingletonMarker marker = SingletonMarker.INSTANCE;
        // Uri.EMPTY is a non-null constant, so the request below is always built and the default
        // timeline always carries a media item with an empty uri and an empty list.
        Uri uri = Uri.EMPTY;
        // -9223372036854775807L marks an unset duration
        PlaybackRequest mediaItem = uri != null
                ? new PlaybackRequest(uri, null, null, list, subtitles, -9223372036854775807L)
                : null;
        // The first argument becomes the timeline's className, which TimelineSpec includes in both
        // equals and hashCode.
        DEFAULT_TIMELINE = new TimelineSpec(
                "androidx.media3.common.Timeline",
                new TimestampUs(memoryInfo),
                mediaItem,
                new AdPlaybackState(builder),
                Capabilities.DEFAULT,
                marker);
        Texts.keysOf(1, 2, 3, 4, 5);
        Texts.keysOf(6, 7, 8, 9, 10);
        Util.intToStringMaxRadix(11);
        Util.intToStringMaxRadix(12);
        Util.intToStringMaxRadix(13);
    }

    public PlaybackState2() {
        // hashCode dereferences uid and timelineSpec without a null check, so both get non-null
        // values here and in update.
        this.uid = UNSET;
        this.timelineSpec = DEFAULT_TIMELINE;
    }

    /**
     * Replaces the whole state in one call; callers must pass every value, because nothing from
     * the previous state survives.
     */
    public final void update(TimelineSpec timelineSpec, Object tag, long windowStartUs, long durationUs, long defaultPositionUs, boolean isSeekable, boolean isLive, AdPlaybackState adPlaybackState, long presentationStartTimeMs, long windowStartTimeMs, int periodCount, long positionInFirstPeriodUs) {
        // Any earlier uid is discarded, so the state no longer matches one that still holds its
        // old uid.
        this.uid = UNSET;
        if (timelineSpec == null) {
            timelineSpec = DEFAULT_TIMELINE;
        }
        this.timelineSpec = timelineSpec;

        PlaybackRequest mediaItem = timelineSpec.mediaItem;

        // manifest, firstWindowIndex and isDynamic are not parameters: every update clears the
        // manifest and resets the index to 0 and the flag to false.
        this.manifest = null;
        this.tag = tag;
        this.windowStartUs = windowStartUs;
        this.durationUs = durationUs;
        this.defaultPositionUs = defaultPositionUs;
        this.isSeekable = isSeekable;
        this.isLive = isLive;
        this.adPlaybackState = adPlaybackState;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.firstWindowIndex = 0;
        this.periodCount = periodCount;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.isDynamic = false;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (this != obj) {
            // Requires an exact class match rather than instanceof; manifest is left out of the
            // comparison, so states that differ only in manifest are equal.
            if (obj != null && PlaybackState2.class.equals(obj.getClass())) {
                PlaybackState2 other = (PlaybackState2) obj;
                if (Objects.equals(this.uid, other.uid) && Objects.equals(this.timelineSpec, other.timelineSpec) && Objects.equals(this.tag, other.tag) && Objects.equals(this.adPlaybackState, other.adPlaybackState) && this.windowStartUs == other.windowStartUs && this.durationUs == other.durationUs && this.defaultPositionUs == other.defaultPositionUs && this.isSeekable == other.isSeekable && this.isLive == other.isLive && this.isDynamic == other.isDynamic && this.presentationStartTimeMs == other.presentationStartTimeMs && this.windowStartTimeMs == other.windowStartTimeMs && this.firstWindowIndex == other.firstWindowIndex && this.periodCount == other.periodCount && this.positionInFirstPeriodUs == other.positionInFirstPeriodUs) {
                    result = true;
                    return result;
                }
            }
            result = false;
            return result;
        }
        result = true;
        return result;
    }

    @Override
    public final int hashCode() {
        // 217 is 7 * 31, the seed folded into the first step; each field then adds its hash and
        // the total is multiplied by 31, in the same field order that equals uses.
        int result = (this.uid.hashCode() + 217) * 31;
        result = (this.timelineSpec.hashCode() + result) * 31;
        result = (result + (this.tag == null ? 0 : this.tag.hashCode())) * 31;
        result = (result + (this.adPlaybackState != null ? this.adPlaybackState.hashCode() : 0)) * 31;
        long windowStartUs = this.windowStartUs;
        long durationUs = this.durationUs;
        long defaultPositionUs = this.defaultPositionUs;
        // Each long is folded to an int by xoring its upper and lower halves, so 1L << 32 yields
        // 1, the same as 1L; booleans add 1 or 0.
        result = ((((((result + (int) (windowStartUs ^ (windowStartUs >>> 32))) * 31
                + (int) (durationUs ^ (durationUs >>> 32))) * 31
                + (int) (defaultPositionUs ^ (defaultPositionUs >>> 32))) * 31
                + (this.isSeekable ? 1 : 0)) * 31
                + (this.isLive ? 1 : 0)) * 31
                + (this.isDynamic ? 1 : 0)) * 31;
        long presentationStartTimeMs = this.presentationStartTimeMs;
        long windowStartTimeMs = this.windowStartTimeMs;
        result = ((((result + (int) (presentationStartTimeMs ^ (presentationStartTimeMs >>> 32))) * 31
                + (int) (windowStartTimeMs ^ (windowStartTimeMs >>> 32))) * 31
                + this.firstWindowIndex) * 31
                + this.periodCount) * 31;
        long positionInFirstPeriodUs = this.positionInFirstPeriodUs;
        return result + (int) (positionInFirstPeriodUs ^ (positionInFirstPeriodUs >>> 32));
    }

    /**
     * A fresh instance returns false; it becomes true once update has been given a non-null ad
     * state.
     */
    public final boolean hasAdPlaybackState() {
        return this.adPlaybackState != null;
    }
}
