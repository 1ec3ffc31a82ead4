/*
 * Coroutine body that reads the config value from the ParentalStore instance for the stored
 * context. apply creates a fresh loader bound to the given scope and continuation and runs it
 * immediately. If the read throws, EmptyValues.INSTANCE is returned instead of the value.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.Context;

public final class ConfigLoader extends IndexedRecord implements PairMapper {
    public final Context appContext;
    public Object scope;

    public ConfigLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.appContext = context;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return ((ConfigLoader)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConfigLoader loader = new ConfigLoader(this.appContext, continuation);
        loader.scope = obj;
        return loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CommonUtils2.throwIfError(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        Context context = this.appContext;
        Object config;
        try {
            config = ParentalStore.PROVIDER.getParentalStore(context).getConfig().kidsApps;
        } catch (Throwable throwable) {
            config = new FailureResult3(throwable);
        }
        // A failed read becomes EmptyValues.INSTANCE and is never rethrown.
        return config instanceof FailureResult3 ? core.EmptyValues.INSTANCE : config;
    }
}
