/*
 * Immutable request value that pairs a URI with a normalized label, an extras list, a track list
 * and a start position; equals and hashCode both cover all five fields.
 */
package app.core;

import android.net.Uri;

import androidx.media3.common.util.Util;
import java.util.List;
import java.util.Objects;
import core.ImmutableList;
import androidx.media3.common.MimeTypes;

public final class PlaybackRequest {

    public final List extras;
    public final String label;
    public final long positionUs;
    public final ImmutableList tracks;
    public final Uri uri;

    static {
        for (int i = 0; i <= 4; i++) {
            Util.intToStringMaxRadix(i);
        }
        Util.intToStringMaxRadix(5);
        Util.intToStringMaxRadix(6);
        Util.intToStringMaxRadix(7);
    }

    public PlaybackRequest(Uri uri, String str, ContextValidator validator, List list, ImmutableList immutableList, long j) {
        this.uri = uri;
        // equals and hashCode see the label after MimeTypes.normalizeMimeType, not the string passed in.
        this.label = MimeTypes.normalizeMimeType(str);
        this.extras = list;
        this.tracks = immutableList;
        ImmutableListBuilder builder = ImmutableList.builder();
        // Every track must be a PlaceholderFlags, so any other element type throws
        // ClassCastException during construction.
        for (int i = 0; i < immutableList.size(); i++) {
            ((PlaceholderFlags) immutableList.get(i)).getClass();
            builder.add(new PlaceholderFlags());
        }
        builder.build();
        this.positionUs = j;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlaybackRequest) {
                PlaybackRequest trackGroup = (PlaybackRequest) obj;
                // uri is dereferenced directly, so a request with a null URI throws
                // NullPointerException here rather than returning false.
                if (this.uri.equals(trackGroup.uri)) {
                    if (Objects.equals(this.label, trackGroup.label) && Objects.equals(null, null) && this.extras.equals(trackGroup.extras) && this.tracks.equals(trackGroup.tracks)) {
                        if (this.positionUs == trackGroup.positionUs) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.uri.hashCode() * 31;
        String str = this.label;
        // 29791 is 31 cubed and the 961 below is 31 squared, so this is a 31-based fold over uri,
        // label, extras and tracks, with positionUs added as a long before the sum is cut to int.
        int labelHash = (hashCode + (str == null ? 0 : str.hashCode())) * 29791;
        int extrasHash = (this.extras.hashCode() + labelHash) * 961;
        return (int) ((this.tracks.hashCode() + extrasHash) * 31 * 31L + this.positionUs);
    }
}
