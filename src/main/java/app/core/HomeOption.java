/*
 * The display options the home layout picker lists under its Options header, in that order: the
 * motion setting, the dock editor, apps per row, font, text style, text size, and the reset row.
 */
package app.core;

public enum HomeOption {
    MOTION,
    DOCK,
    PER_ROW,
    FONT,
    STYLE,
    SIZE,
    RESET;

    private static final HomeOption[] VALUES = values();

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

    /** The options in order, as a read-only list. */
    public static ConsentIterable getEntries() {
        return ENTRIES;
    }
}
