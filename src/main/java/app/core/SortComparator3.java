/*
 * Packs the launcher's fixed orderings into one Comparator; kind picks the branch, and each branch
 * casts both elements to the type its caller sorts. Kind 0 puts map entries with the larger Integer
 * count first; 1 puts the most recently received file first; 3 orders apps by label, ignoring case;
 * 4 puts the oldest file first and 12 the newest; 6 and 7 put available wallpapers first, then
 * order them by name; 14 and 15 put the most recently watched entry first.
 */
package app.core;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

public final class SortComparator3 implements Comparator {
    public final int kind;

    public SortComparator3(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return Integer.compare((Integer) ((Map.Entry) obj2).getValue(), (Integer) ((Map.Entry) obj).getValue());
            case 1:
                return Long.compare(((ReceivedEntry) obj2).receivedAt, ((ReceivedEntry) obj).receivedAt);
            case 3:
                return String.CASE_INSENSITIVE_ORDER.compare(((AppEntry4) obj).label, ((AppEntry4) obj2).label);
            case 4:
                return Long.compare(((File) obj).lastModified(), ((File) obj2).lastModified());
            case 6:
            case 7: {
                PhotoInfo first = (PhotoInfo) obj;
                PhotoInfo second = (PhotoInfo) obj2;
                // true sorts before false, so available wallpapers lead.
                int available = Boolean.compare(second.available, first.available);
                return available != 0 ? available : String.CASE_INSENSITIVE_ORDER.compare(first.item.getName(), second.item.getName());
            }
            case 12:
                return Long.compare(((File) obj2).lastModified(), ((File) obj).lastModified());
            default:
                return Long.compare(((Entry) obj2).lastEngagedAt, ((Entry) obj).lastEngagedAt);
        }
    }
}
