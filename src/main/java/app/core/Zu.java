/*
 * One pending move of the item animator: the holder that moves and where its view goes from and
 * to, in pixels.
 */
package app.core;

public final class Zu {
    public final ViewHolder holder;
    public final int startX;
    public final int startY;
    public final int endX;
    public final int endY;

    public Zu(ViewHolder holder, int startX, int startY, int endX, int endY) {
        this.holder = holder;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }
}
