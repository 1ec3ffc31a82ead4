/*
 * One TV provider channel as read from TvContract: its id (also the key of its saved order), the
 * owning package, display name, whether it is browsable, its position in provider order and the
 * owning app's label.
 */
package app.core;

public final class AccountRecord {
    public final long id;
    public final long key;
    public final String packageName;
    public final String displayName;
    public final String name;
    public final boolean browsable;
    public final int priority;
    public final String label;

    public AccountRecord(long id, String packageName, String displayName, boolean browsable, int priority, String label) {
        this.id = id;
        this.key = id;
        this.packageName = packageName;
        this.displayName = displayName;
        this.name = displayName;
        this.browsable = browsable;
        this.priority = priority;
        this.label = label;
    }
}
