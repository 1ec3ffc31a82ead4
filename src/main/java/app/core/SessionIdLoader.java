/*
 * Coroutine body that runs a query by a preview channel's id, using the captured context. apply
 * builds a fresh instance through create with the new continuation and runs invokeSuspend on it
 * once. The body makes sure the application context is initialized and then returns the query
 * result.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.Context;

import tss.t.tscore.TSApplication;

public final class SessionIdLoader extends IndexedRecord implements PairMapper {
    public final Context $this_ensureReporter;
    public final PreviewChannel $channel;

    public SessionIdLoader(Context context, PreviewChannel previewChannel, Continuation continuation) {
        super(2, continuation);
        this.$this_ensureReporter = context;
        this.$channel = previewChannel;
    }

    @Override
    public final Object apply(Object scope, Object completion) {
        return ((SessionIdLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SessionIdLoader(this.$this_ensureReporter, this.$channel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommonUtils2.throwIfError(result);
        // Any Exception from initialization or the query becomes Unit.instance, so callers
        // get a value instead of a thrown exception; an Error still propagates.
        try {
            TSApplication.Companion.getClass();
            AppContext2.getInstance();
            long channelId = this.$channel.id;
            return CommonUtils.Companion.queryByChannelId(this.$this_ensureReporter, new Long(channelId));
        } catch (Exception e) {
            return Unit.instance;
        }
    }
}
