/*
 * The kind of a feed card, matched against the feed's "type" field by name, ignoring case: a
 * video (the default hint and kicker), a live stream or a news story.
 */
package app.core;

public enum FeedItemType {
    VIDEO,
    LIVE,
    NEWS;

    public static final FeedItemTypeCompanion Companion = new FeedItemTypeCompanion();

    private static final FeedItemType[] VALUES = values();

    private static final ConsentIterable ENTRIES = new ConsentIterable() {
        @Override
        public Object get(int index) {
            return VALUES[index];
        }

        @Override
        public int size() {
            return VALUES.length;
        }
    };

    /** The constants in order, as a read-only list. */
    public static ConsentIterable getEntries() {
        return ENTRIES;
    }
}
