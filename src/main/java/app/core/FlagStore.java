/*
 * A named flag with its default value; with no override set, read gives the default. longFlag is
 * the long flag that LockObject reads.
 */
package app.core;

public final class FlagStore {
    public static final FlagStore longFlag = new FlagStore("long_flag", 0L);

    public final String name;
    public final Object defaultValue;
    public volatile Object override;

    public FlagStore(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object read() {
        Object value = override;
        return value != null ? value : defaultValue;
    }
}
