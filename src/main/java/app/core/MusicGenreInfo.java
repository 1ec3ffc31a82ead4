/*
 * A music genre of the kids home screen: its symbol, its name and the installed apps that belong
 * to it.
 */
package app.core;

import java.util.ArrayList;

public final class MusicGenreInfo {
    public final String symbol;
    public final String name;
    public final ArrayList apps;

    public MusicGenreInfo(String symbol, String name, ArrayList apps) {
        this.symbol = symbol;
        this.name = name;
        this.apps = apps;
    }
}
