/*
 * How an app tile of a studio layout is drawn: a card, a row entry with icon and label, or the
 * retro look.
 */
package app.core;

public enum TileStyle {
    CARD,
    ROW,
    RETRO
}
