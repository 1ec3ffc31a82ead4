/*
 * Abstract BaseComponent, constructed with 0, implementing ModeServiceInterface; DEFAULT_MODE is
 * 0.
 */
package app.core;

public abstract class BaseModeHolder extends BaseComponent implements ModeServiceInterface {
    public static final int DEFAULT_MODE = 0;

    protected BaseModeHolder() {
        super(0);
    }
}
