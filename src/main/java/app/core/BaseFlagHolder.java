/*
 * Abstract BaseComponent, constructed with 0, implementing ServiceInterface; DEFAULT_FLAGS is 0.
 */
package app.core;

public abstract class BaseFlagHolder extends BaseComponent implements ServiceInterface {
    public static final int DEFAULT_FLAGS = 0;

    protected BaseFlagHolder() {
        super(0);
    }
}
