/*
 * Coroutine body that, once resumed, starts a RefreshTask on the home view model's scope using the
 * IO dispatcher. It then refreshes range (0, 1) of the home apps adapter. apply builds a new
 * instance through create and calls invokeSuspend on it directly. Both steps skip quietly if the
 * fragment's view model or adapter is null.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.Context;

public final class StartupCoroutine extends IndexedRecord implements PairMapper {
    public final HomeFragment progress;
    public final AppContext owner;

    public StartupCoroutine(HomeFragment homeFragment, AppContext appContext, Continuation continuation) {
        super(2, continuation);
        this.progress = homeFragment;
        this.owner = appContext;
    }

    @Override // app.core.PairMapper
    public final Object apply(Object scope, Object continuation) {
        // A new instance is built for each call, so this object is never itself resumed and can be
        // reused.
        StartupCoroutine startupCoroutine = (StartupCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.instance;
        startupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.core.IndexedRecord
    public final Continuation create(Object value, Continuation continuation) {
        return new StartupCoroutine(this.progress, this.owner, continuation);
    }

    @Override // app.core.IndexedRecord
    public final Object invokeSuspend(Object result) {
        // If the value handed in is a failure, it is rethrown before any work is done.
        CommonUtils2.throwIfError(result);
        HomeFragment homeFragment = this.progress;
        LauncherViewModel viewModel = homeFragment.getViewModel();
        if (viewModel != null) {
            // The task gets the application context, which outlives the fragment.
            Context applicationContext = this.owner.getApplicationContext();
            StoreHandle viewModelScope = CommonUtils.getViewModelScope(viewModel);
            kotlinx.coroutines.CoroutineDispatcher dispatcherHolder2 = kotlinx.coroutines.Dispatchers.getIO();
            Coroutines.launch(viewModelScope, IoDispatcher.INSTANCE, 0, new RefreshTask(applicationContext, null), 2);
        }
        // Handled separately from the view model, so the adapter is refreshed even when the view
        // model is null.
        RowItemAdapter viewerAdapter = homeFragment.getAppsAdapter();
        if (viewerAdapter != null) {
            viewerAdapter.notifyArrayItemRangeChanged(0, 1);
        }
        return Unit.instance;
    }
}
