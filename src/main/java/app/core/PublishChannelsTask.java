/*
 * Coroutine body run after the recommendation channels were changed: it asks the publisher for a
 * publish run, so the TV home screen shows the new selection.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PublishChannelsTask extends SuspendLambda implements PairMapper {
    public final ChannelsState state;

    public PublishChannelsTask(ChannelsState state, Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Object apply(Object scope, Object completion) {
        return ((PublishChannelsTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PublishChannelsTask(state, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommonUtils2.throwIfError(result);
        state.publish();
        return Unit.instance;
    }
}
