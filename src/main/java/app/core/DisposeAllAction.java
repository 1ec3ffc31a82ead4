/*
 * Coroutine step that disposes every listener in the owning AppListManager. apply builds a new
 * instance for the given continuation and runs its body at once with Unit. Each dispose call
 * happens in the listeners' iteration order.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class DisposeAllAction extends IndexedRecord implements PairMapper {
    public final AppListManager owner;

    public DisposeAllAction(AppListManager manager, Continuation continuation) {
        super(2, continuation);
        this.owner = manager;
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        DisposeAllAction action = (DisposeAllAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.instance;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DisposeAllAction(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result is handed to throwIfError before any listener is touched.
        CommonUtils2.throwIfError(obj);
        Iterable iterable = this.owner.getListeners();
        // A null listener collection means there is nothing to dispose, so the step just
        // completes.
        if (iterable != null) {
            for (ManagedListener listener : (Iterable<ManagedListener>) iterable) {
                listener.dispose();
            }
        }
        return Unit.instance;
    }
}
