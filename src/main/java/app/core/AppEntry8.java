/*
 * Immutable app entry holding an id, text fields, a category, an icon URI, an intent action and
 * pixel dimensions.
 */
package app.core;

public final class AppEntry8 {
    public final long id;
    public final String intentAction;
    public final int width;

    public final int height;

    public final MessageType category;
    public final String iconUri;
    public final String label;
    public final String packageName;
    public final String subtitle;
    public final String summary;
    public final String title;

    /**
     * Parameter and field names do not line up: `title` is stored in `label`, while
     * `onNameUpdate`, `onPackageNameUpdate` and `onBackgroundUpdate` fill `title`, `subtitle` and
     * `summary`.
     */
    public AppEntry8(long id, String title, String packageName, MessageType category, String iconUri, String intentAction, int width, int height, String onNameUpdate, String onPackageNameUpdate, String onBackgroundUpdate) {
        this.id = id;
        this.label = title;
        this.packageName = packageName;
        this.category = category;
        this.iconUri = iconUri;
        this.intentAction = intentAction;
        this.width = width;
        this.height = height;
        this.title = onNameUpdate;
        this.subtitle = onPackageNameUpdate;
        this.summary = onBackgroundUpdate;
    }
}
