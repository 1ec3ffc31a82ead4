/*
 * Holds the resume state for ScopedStreamCopier.copyWithScope. On resume it stores the incoming
 * result, sets the sign bit of label, and calls that function again with itself as the
 * continuation.
 */
package app.core;

public final class ResumableWork extends Continuation2 {
    public Object result;
    public final ScopedStreamCopier owner;
    public int label;

    public BufferedSource2 scope;
    public Object extra;

    public ResumableWork(ScopedStreamCopier owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return ScopedStreamCopier.copyWithScope(this.owner, this);
    }
}
