/*
 * Adds nothing to Wrapper2 and only hands the observable to the superclass.
 */
package app.core;

public final class ForwardingResult extends Wrapper2 {
    public ForwardingResult(GeneratedMessageLite observable) {
        super(observable);
    }
}
