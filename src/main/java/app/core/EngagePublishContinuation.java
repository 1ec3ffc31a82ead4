/*
 * Holds suspended state for an EngagePublisher's clearPublishedContent call and resumes it by
 * calling that method again with itself.
 */
package app.core;

public final class EngagePublishContinuation extends Continuation2 {
    public Object result;
    public final EngagePublisher owner;
    public Object savedValue;
    public EngagePublisher source;
    public int label;

    public EngagePublishContinuation(EngagePublisher publisher, Continuation2 baseContinuation) {
        super(baseContinuation);

        this.owner = publisher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;

        // OR-ing in Integer.MIN_VALUE sets only the sign bit, leaving the low bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;

        return this.owner.clearPublishedContent(null, this);
    }
}
