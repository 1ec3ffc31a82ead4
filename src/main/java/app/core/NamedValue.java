/*
 * Immutable keyed, named value with an origin and a timestamp. Key and name go through
 * Checks.checkNotEmpty before being stored; origin and value are not checked.
 */
package app.core;

public final class NamedValue {
    public final String key;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Object value;

    public NamedValue(String key, String origin, String name, long timestamp, Object value) {
        Checks.checkNotEmpty(key);
        Checks.checkNotEmpty(name);
        this.key = key;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
