/*
 * One row of TV programs on the home screen: its title, the package whose icon it shows, its
 * programs, whether the channel may be browsed, its key ("wn", "live", "ch_12" ...), the channel
 * id (0 for rows that are not one channel), and its kind ("watch_next", "live_tv" ...). browsable
 * marks a watch-next row, whose programs can be removed from it.
 */
package app.core;

import java.util.List;

public final class Options {
    public final String title;
    public final String iconPackage;
    public final List<Program> items;
    public final boolean browsable;
    public final String key;
    public final long id;
    public final String kind;
    /** Whether cards show their app's logo; on unless flag 0x80 leaves it at its default, off. */
    public final boolean showBadges;

    /** The last argument is a flags word: 0x80 leaves showBadges off. */
    public Options(String title, String iconPackage, List items, boolean browsable, String key, long id, String kind, int flags) {
        this.title = title;
        this.iconPackage = iconPackage;
        this.items = items;
        this.browsable = browsable;
        this.key = key;
        this.id = id;
        this.kind = kind;
        this.showBadges = (flags & 0x80) == 0;
    }

    /** Whether the row is one channel's (its id is the channel's, not 0). */
    public boolean isChannelRow() {
        return id != 0L;
    }

    /** The same row with other programs. */
    public static Options copyWith(Options row, List items) {
        return new Options(row.title, row.iconPackage, items, row.browsable, row.key, row.id, row.kind, row.showBadges ? 0 : 0x80);
    }
}
