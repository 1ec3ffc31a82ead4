/*
 * How the dock picks its apps, stored by name under "mode" in ts_dock_settings: AUTO orders them
 * by use, FIXED keeps the user's chosen list.
 */
package app.core;

public enum DockMode {
    AUTO,
    FIXED
}
