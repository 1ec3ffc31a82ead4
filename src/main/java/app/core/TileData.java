/*
 * A studio strip tile: its type ("wallpaper", "add", "settings", "all-apps" ...), its label, its
 * icon, its fill colour and the action it runs when chosen.
 */
package app.core;

public final class TileData {
    public final String type;
    public final String description;
    public final int iconResId;
    public final int fillColor;
    public final Task3 action;

    public TileData(String type, String description, int iconResId, int fillColor, Task3 action) {
        this.type = type;
        this.description = description;
        this.iconResId = iconResId;
        this.fillColor = fillColor;
        this.action = action;
    }
}
