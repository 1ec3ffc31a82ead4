/*
 * One entry of a track picker: the group the track belongs to (its info.index is the group's
 * track type), the track indices that choosing the entry selects, and the entry's name, which the
 * picker shows as the chosen value.
 */
package app.core;

import java.util.List;

public final class ItemWrapper {
    public final Group group;
    public final List options;
    public final String id;

    public ItemWrapper(Group group, List options, String id) {
        this.group = group;
        this.options = options;
        this.id = id;
    }

    /** The track group of an entry, with its type. */
    public static final class Group {
        public final TrackGroup tracks;
        public final TypeInfo info;

        public Group(TrackGroup tracks) {
            this.tracks = tracks;
            this.info = new TypeInfo(tracks.type);
        }
    }

    /** A track type; index is its value. */
    public static final class TypeInfo {
        public final int index;

        public TypeInfo(int index) {
            this.index = index;
        }
    }
}
