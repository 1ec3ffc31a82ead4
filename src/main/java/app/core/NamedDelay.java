package app.core;

/**
 * A delay with a name; the first DelayBase argument is always 0.
 */
public final class NamedDelay extends ManagerRow {
    public final String name;

    public NamedDelay(String str, long millis) {
        super(0, millis);
        this.name = str;
    }
}
