/*
 * One generated wallpaper as the server answers it: its pixel size, id, optional title and the
 * address of the full image.
 */
package app.core;

public final class AiWallpaper {
    public final int width;
    public final int height;
    public final String wallpaperId;
    public final String title;
    public final String url;

    public AiWallpaper(int width, int height, String wallpaperId, String title, String url) {
        this.width = width;
        this.height = height;
        this.wallpaperId = wallpaperId;
        this.title = title;
        this.url = url;
    }
}
