/*
 * Remote-control keys; getEntries returns one list built from values() at class load, in
 * declaration order.
 */
package app.core;

public enum RemoteKey {
    UP, DOWN, LEFT, RIGHT, OK, BACK, HOME, MENU, PLAY_PAUSE, NEXT, PREVIOUS,
    VOL_UP, VOL_DOWN, MUTE, SETTINGS, APPS, CHANNEL_UP, CHANNEL_DOWN, LAST_CHANNEL;

    private static final kotlin.enums.EnumEntries $ENTRIES = new EnumValueList(values());
    public static final KeyCompanion Companion = new KeyCompanion();

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
