/*
 * A selection of tracks from one track group, under the short names its base class Sc answers:
 * enable (Il), disable (O), the group (O0), the selected format (Oo), excluding a position until
 * a time (il) and testing it (ll), the queue size to keep (l1), the index of a format (l), the
 * format at an index (lI), the size (length), the group index at an index (II), the index of a
 * group index (IIl), the playback speed (lo), the selected index (li) and its group index (o),
 * and play-when-ready (I).
 */
package app.core;

import java.util.List;

public interface rD {
    void Il();

    void O();

    TrackGroup O0();

    TrackFormat Oo();

    boolean il(int index, long exclusionDurationMs);

    int l1(long playbackPositionUs, List queue);

    int l(TrackFormat format);

    TrackFormat lI(int index);

    int length();

    int II(int index);

    boolean ll(int index, long nowMs);

    void lo(float playbackSpeed);

    int li();

    int o();

    int IIl(int indexInTrackGroup);

    void I(boolean playWhenReady);
}
