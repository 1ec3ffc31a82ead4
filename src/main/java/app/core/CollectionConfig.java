/*
 * A curated wallpaper collection: the id of the pack group that holds it, its name, and up to two
 * credit lines that the wallpaper detail shows joined.
 */
package app.core;

public final class CollectionConfig {
    public final String id;
    public final String name;
    public final String primaryCredit;
    public final String secondaryCredit;

    public CollectionConfig(String id, String name, String primaryCredit, String secondaryCredit) {
        this.id = id;
        this.name = name;
        this.primaryCredit = primaryCredit;
        this.secondaryCredit = secondaryCredit;
    }
}
