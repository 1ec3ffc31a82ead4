/*
 * Subclass that forwards its ContextBuilder to BaseWrapper and adds nothing.
 */
package app.core;

public final class ContinuationWrapper extends BaseWrapper {

    public ContinuationWrapper(ContextBuilder builder) {
        super(builder);
    }

}
