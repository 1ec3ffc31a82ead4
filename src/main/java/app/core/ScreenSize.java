/*
 * The sizes in which a catalog offers a wallpaper: a thumbnail, QHD (2560x1440) and UHD (3840x2160).
 * Each has the id that a pack URI's size query and a cached pack file's name carry.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public enum ScreenSize {
    THUMB("thumb"),
    QHD("qhd"),
    UHD("uhd");

    private final String id;

    ScreenSize(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    public static List<ScreenSize> all() {
        return Arrays.asList(values());
    }
}
