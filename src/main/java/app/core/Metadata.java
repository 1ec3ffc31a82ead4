/*
 * One TV input channel as TvListingsUtil reads it: its row id, the input's package, its display
 * number (kept as version, which the channel sort keys parse) and its display name.
 */
package app.core;

public final class Metadata {
    public final long id;
    public final String packageName;
    public final String version;
    public final String name;

    public Metadata(long id, String packageName, String version, String name) {
        this.id = id;
        this.packageName = packageName;
        this.version = version;
        this.name = name;
    }
}
