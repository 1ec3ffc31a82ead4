/*
 * Builds a lookup from ConnectionState3 ordinal to a small switch index: CONNECTED_WIFI_INTERNET
 * gives 1, NOT_CONNECTED_TO_WIFI gives 2, and every other state gives 0.
 */
package app.core;

public abstract class LocaleSwitchMap {
    public static final int[] table;

    static {
        int[] mapping = new int[ConnectionState3.values().length];
        // NoSuchFieldError is caught per entry, so a missing constant leaves its slot at 0 instead
        // of failing class initialization.
        try {
            mapping[ConnectionState3.CONNECTED_WIFI_INTERNET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ConnectionState3.NOT_CONNECTED_TO_WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        table = mapping;
    }
}
