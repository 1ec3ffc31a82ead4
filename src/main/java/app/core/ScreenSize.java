/*
 * The sizes in which a catalog offers a wallpaper: a thumbnail, QHD (2560x1440) and UHD (3840x2160).
 */
package app.core;

public enum ScreenSize {
    THUMB,
    QHD,
    UHD
}
