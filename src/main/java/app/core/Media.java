/*
 * Immutable description of a media source (url, format, loop flag and startMs), with value
 * equality over all four fields.
 */
package app.core;

public final class Media {
    /**
     * No media: what a rendered layout gets when its host plays nothing.
     */
    public static final Media DEFAULT = new Media(null, null, false, 0L);

    public final String url;
    public final MediaFormat2 format;
    public final boolean loop;
    public final long startMs;

    public Media(String url, MediaFormat2 format, boolean loop, long startMs) {
        this.url = url;
        this.format = format;
        this.loop = loop;
        this.startMs = startMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Media)) return false;

        Media it = (Media) other;
        // url is compared null-safely through AppHelpers2, and format by reference.
        if (!AppHelpers2.equalsNullSafe(this.url, it.url)) return false;
        if (this.format != it.format) return false;
        if (this.loop != it.loop) return false;

        return this.startMs == it.startMs;
    }

    @Override
    public final int hashCode() {
        // Combines url and format as (url*31 + format)*31, folds in loop through
        // Bits.hashCombineBool, then adds the hash of startMs, so equal objects get equal hashes.
        return Long.hashCode(this.startMs) + Bits.hashCombineBool((java.util.Objects.hashCode(this.format) + (java.util.Objects.hashCode(this.url) * 31)) * 31, 31, this.loop);
    }

    @Override
    public final String toString() {
        return "Media(url=" + this.url + ", format=" + this.format + ", loop=" + this.loop + ", startMs=" + this.startMs + ")";
    }

    /**
     * A wallpaper image kept in the app's files as wallpapers/images/<id>.webp, or null when it is
     * missing or empty.
     */
    public static java.io.File cachedFile(android.content.Context context, String id) {
        java.io.File file = new java.io.File(new java.io.File(context.getFilesDir(), "wallpapers/images"), id + ".webp");
        return file.isFile() && file.length() > 0L ? file : null;
    }
}
