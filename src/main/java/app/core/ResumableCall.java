/*
 * Continuation that stores the resumed value in result, sets the top bit of state, and re-enters
 * DataStore.process with its owner and itself.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class ResumableCall extends Continuation2 {
    public final DataStore owner;
    public Object result;
    public int state;
    public DataStore caller;
    public Logger3 scope;

    public ResumableCall(DataStore dataStore, Continuation continuation) {
        super(continuation);
        owner = dataStore;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        this.result = p1;
        state |= (1 << 31);
        return DataStore.process(owner, this);
    }
}
