/*
 * Immutable value describing a timeline: a class name, a window spec, an optional media request,
 * an ad playback state, capabilities and a marker. equals compares all six fields. hashCode uses
 * all of them except the marker, which still keeps equal objects hashing alike. PlaybackState2
 * builds one of these as its default.
 */
package app.core;

import androidx.media3.common.util.Util;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TimelineSpec {
    public final Capabilities capabilities;
    public final SingletonMarker extras;
    public final String className;
    public final PlaybackRequest mediaItem;
    /**
     * Despite the name, holds the AdPlaybackState passed to the constructor.
     */
    public final AdPlaybackState tracks;
    public final TimestampUs windowSpec;

    static {
        MemoryInfo memoryInfo = new MemoryInfo();
        ReadOnlyMap headers = HeaderMaps.EMPTY;
        FilterType filter = FilterType.NONE;
        List list = Collections.EMPTY_LIST;
        FilterType subtitles = FilterType.NONE;
        AdPlaybackStateBuilder builder = new AdPlaybackStateBuilder();
        SingletonMarker marker = SingletonMarker.INSTANCE;
        memoryInfo.build();
        builder.build();
        Capabilities defaults = Capabilities.DEFAULT;
        Texts.keysOf(0, 1, 2, 3, 4);
        Util.intToStringMaxRadix(5);
    }

    /**
     * No argument is checked. className, windowSpec, tracks, capabilities and extras must be
     * non-null, because equals or hashCode call methods on them; mediaItem may be null.
     */
    public TimelineSpec(String str, TimestampUs windowSpec, PlaybackRequest mediaItem, AdPlaybackState adPlaybackState, Capabilities capabilities, SingletonMarker marker) {
        this.className = str;
        this.mediaItem = mediaItem;
        this.tracks = adPlaybackState;
        this.capabilities = capabilities;
        this.windowSpec = windowSpec;
        this.extras = marker;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (this != obj) {
            if (obj instanceof TimelineSpec) {
                TimelineSpec other = (TimelineSpec) obj;
                // windowSpec and tracks are compared with their own equals, the rest with
                // null-tolerant Objects.equals; instanceof suffices because the class is final.
                if (Objects.equals(this.className, other.className) && this.windowSpec.equals(other.windowSpec) && Objects.equals(this.mediaItem, other.mediaItem) && this.tracks.equals(other.tracks) && Objects.equals(this.capabilities, other.capabilities) && Objects.equals(this.extras, other.extras)) {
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
        // Starts from className, then adds mediaItem (0 when null), tracks, windowSpec and
        // capabilities, multiplying by 31 after each.
        int result = this.className.hashCode() * 31;
        PlaybackRequest mediaItem = this.mediaItem;
        result = (result + (mediaItem != null ? mediaItem.hashCode() : 0)) * 31;
        result = (this.tracks.hashCode() + result) * 31;
        result = (this.windowSpec.hashCode() + result) * 31;
        result = (this.capabilities.hashCode() + result) * 31;
        // extras must not be null, but add nothing to the hash
        this.extras.getClass();
        return result;
    }
}
