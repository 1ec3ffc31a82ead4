/*
 * Subclass that forwards its GeneratedMessageLite to MessageBuilder and adds nothing.
 */
package app.core;

public final class ContinuationWrapper extends MessageBuilder {

    public ContinuationWrapper(GeneratedMessageLite builder) {
        super(builder);
    }

}
