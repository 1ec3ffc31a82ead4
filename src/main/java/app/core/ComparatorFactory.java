/*
 * The orders the launcher sorts its lists in, chosen by kind:
 * 0 app manager entries (AppEntry9), newest first by sortTime; 1 the same, largest first by
 * sizeBytes; 4 launchable apps (AppInfo3) and 17 discovered apps (AppEntry6) by label, ignoring
 * case; 5 bokeh sprites, smallest first, so larger ones paint over them; 7 channel families
 * (FamilyInfo), 8 spoken names, 9 named channel groups (ChannelGroup) and 23 (alias, name) pairs,
 * longest name first, so a longer alias is tried before one it contains; 11 programs, most
 * recently engaged first; 27 variables by id; 28 process labels (TimedLabel), largest time first;
 * 29 stored signals (a key and its [count, unused, last time] array), most recent first; 24 shown
 * notifications (NotificationInfo), most recently posted first; 30 default apps (BaseConfigItem)
 * by their order.
 */
package app.core;

import java.util.Comparator;
import java.util.Map;

public final class ComparatorFactory implements Comparator<Object> {
    public final int kind;

    public ComparatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                return Long.compare(((AppEntry9) b).sortTime, ((AppEntry9) a).sortTime);
            case 1:
                return Long.compare(((AppEntry9) b).sizeBytes, ((AppEntry9) a).sizeBytes);
            case 4:
                return String.CASE_INSENSITIVE_ORDER.compare(((AppInfo3) a).label, ((AppInfo3) b).label);
            case 5:
                return Float.compare(((BokehSprite) a).size, ((BokehSprite) b).size);
            case 7:
                return Integer.compare(((FamilyInfo) b).id.length(), ((FamilyInfo) a).id.length());
            case 8:
                return Integer.compare(((String) b).length(), ((String) a).length());
            case 9:
                return Integer.compare(((ChannelGroup) b).key.length(), ((ChannelGroup) a).key.length());
            case 11:
                return Long.compare(((Program) b).lastEngagementTime, ((Program) a).lastEngagementTime);
            case 17:
                return String.CASE_INSENSITIVE_ORDER.compare(((AppEntry6) a).label, ((AppEntry6) b).label);
            case 23:
                return Integer.compare(((String) ((Pair2) b).first).length(), ((String) ((Pair2) a).first).length());
            case 24:
                return Long.compare(((NotificationInfo) b).postTime, ((NotificationInfo) a).postTime);
            case 30:
                return Integer.compare(((BaseConfigItem) a).getOrder(), ((BaseConfigItem) b).getOrder());
            case 27:
                return Integer.compare(((Variable) a).id, ((Variable) b).id);
            case 28:
                return Long.compare(((TimedLabel) b).timestampMs, ((TimedLabel) a).timestampMs);
            case 29:
                return Long.compare(((long[]) ((Map.Entry) b).getValue())[2], ((long[]) ((Map.Entry) a).getValue())[2]);
            default:
                throw new IllegalArgumentException("No order of kind " + kind);
        }
    }
}
