/*
 * The chosen wallpaper as saved in preferences (as JSON): its image url, name, author,
 * description, thumbnail url and a flags value. Callers read the url as url, uri, imageUri or
 * profileUri.
 */
package app.core;

public final class ActionBinding {
    public final String url;
    public final String name;
    public final String author;
    public final String description;
    public final String thumbnailUrl;
    public final int flags;

    public ActionBinding(String url, String name, String author, String description, String thumbnailUrl, int flags) {
        this.url = url;
        this.name = name;
        this.author = author;
        this.description = description;
        this.thumbnailUrl = thumbnailUrl;
        this.flags = flags;
    }

    public String getUrl() {
        return this.url;
    }

    public String uri() {
        return this.url;
    }

    public String getImageUri() {
        return this.url;
    }

    public String getProfileUri() {
        return this.url;
    }

    public String getName() {
        return this.name;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getDescription() {
        return this.description;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }
}
