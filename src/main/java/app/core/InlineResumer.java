/*
 * The first step of a coroutine made from a suspending function whose completion has no context of
 * its own: resumed once, it calls the function with itself as the continuation; resumed a second
 * time, it passes the function's result on to the completion. A failure it is resumed with is
 * thrown, and any further resume is an error.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public class InlineResumer extends Continuation2 {
    public final Mapper block;
    private int label;

    public InlineResumer(Continuation completion, Mapper block) {
        super(completion);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                this.label = 1;
                ResultKt.throwOnFailure(result);
                return this.block.invoke(this);
            case 1:
                this.label = 2;
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("This coroutine had already completed");
        }
    }
}
