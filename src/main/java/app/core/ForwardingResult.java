/*
 * Adds nothing to MessageBuilder and only hands the observable to the superclass.
 */
package app.core;

public final class ForwardingResult extends MessageBuilder {
    public ForwardingResult(GeneratedMessageLite observable) {
        super(observable);
    }
}
