/*
 * A wallpaper photo as the studio screens show it (CommonUtils2.buildSuggestions): the catalog
 * item it comes from, its title, the title of its pack as a caption, and whether it is available
 * without the network.
 */
package app.core;

public final class PhotoInfo {
    public final Counter item;
    public final String title;
    public final String caption;
    public final boolean available;

    public PhotoInfo(Counter item, String title, String caption, boolean available) {
        this.item = item;
        this.title = title;
        this.caption = caption;
        this.available = available;
    }
}
