/*
 * A suspendable step that reports whether a CodedValue is not an LoadResult. apply builds a
 * fresh continuation holding the argument through create, then runs invokeSuspend at once with the
 * unit result. That result is passed to CommonUtils2.throwIfError before the type check.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class TypeCheckContinuation extends IndexedRecord implements PairMapper {
    public Object subject;

    @Override
    public final Object apply(Object arg, Object cont) {
        return ((TypeCheckContinuation) create((CodedValue) arg, (Continuation) cont)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        TypeCheckContinuation continuation = new TypeCheckContinuation(2, completion);
        continuation.subject = value;
        return continuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommonUtils2.throwIfError(result);
        return (((CodedValue) this.subject) instanceof LoadResult) ^ true;
    }

    public TypeCheckContinuation(int arity, Continuation completion) {
        super(arity, completion);
    }
}
