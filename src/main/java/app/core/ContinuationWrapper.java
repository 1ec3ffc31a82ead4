/*
 * Subclass that forwards its GeneratedMessageLite to BaseWrapper and adds nothing.
 */
package app.core;

public final class ContinuationWrapper extends BaseWrapper {

    public ContinuationWrapper(GeneratedMessageLite builder) {
        super(builder);
    }

}
