/*
 * Lists three network states: ethernet, wifi, or no connection.
 */
package app.core;

public enum NetworkType2 {
    ETHERNET,
    WIFI,
    NONE
}
