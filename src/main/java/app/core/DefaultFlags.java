/*
 * DEFAULT_LIMIT is fixed at zero. The static block also reads SharedDefaults.INSTANCE, which
 * triggers initialization of that class.
 */
package app.core;

public abstract class DefaultFlags {
    public static final int DEFAULT_LIMIT;

    static {
        DEFAULT_LIMIT = 0;
        SharedDefaults defaults = SharedDefaults.INSTANCE;
    }
}
