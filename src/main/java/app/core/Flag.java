/*
 * One named configuration flag made by a ResultHolder builder: a name, its default value and a
 * type code (0 long, 1 boolean, 2 double, 3 string). getValue gives the default, as no override
 * source is read. changeCount counts content changes seen by ContentChangeObserver2.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class Flag {
    public static final Object MARKER = new Object();
    public static final AtomicInteger changeCount = new AtomicInteger();

    public final ResultHolder factory;
    public final String name;
    public final Object defaultValue;
    public final int type;

    public Flag(ResultHolder factory, String name, Object defaultValue, int type) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    public Object getValue() {
        return this.defaultValue;
    }

    public Object get() {
        return getValue();
    }

    /** The value for one app's package; the store keeps one value for all of them. */
    public Object get(Object packageName) {
        return get();
    }
}
