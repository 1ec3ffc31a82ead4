/*
 * What a VobSub track's index text gives: the colour palette and, once both numbers have parsed,
 * the picture size.
 */
package app.core;

public final class VobsubIndex {
    public int[] palette;
    public boolean hasSize;
    public int width;
    public int height;
}
