/*
 * The TV brands the launcher tells apart, in the order of TvBrandSwitchMap's cases.
 */
package app.core;

public enum TvBrand {
    GOOGLE_TV,
    SONY,
    TCL,
    PHILIPS,
    HISENSE,
    XIAOMI,
    ANDROID_TV,
    FIRE_TV,
    NVIDIA_SHIELD
}
